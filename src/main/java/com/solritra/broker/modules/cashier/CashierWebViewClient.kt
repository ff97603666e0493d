/*
 * Tracks navigation inside the v2 cashier page by comparing URL paths with the query removed.
 * onPageStarted reports which section opened: deposit, withdrawal, contacts or transactions. Both
 * shouldOverrideUrlLoading overloads first report a return from withdraw to the cashier root, or a
 * move to contacts. They then end the flow on a completion URL and stop that load.
 */
package com.solritra.broker.modules.cashier

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CashierWebViewClient(private val callback: CashierView) : WebViewClient() {

    /**
     * Example: leaving .../cashier/withdraw for .../cashier?tab=1, whose query has already been
     * removed, gives true.
     */
    private fun isWithdrawalReturn(currentPage: String, nextPage: String) =
        currentPage.endsWith("/cashier/withdraw") && nextPage.endsWith("/cashier")

    private fun handleNavigation(currentPage: String, nextPage: String) {
        when {
            isWithdrawalReturn(currentPage, nextPage) ->
                callback.onReturnToDeposit()
            nextPage.endsWith("/information/contacts") ->
                callback.onContactsOpened()
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        val urlWithoutParams = url.substringBefore('?')
        when {
            urlWithoutParams.endsWith("/cashier") ||
                urlWithoutParams.endsWith("/cardPayment") -> callback.onPageOpened("deposit")
            urlWithoutParams.endsWith("/cashier/withdraw") -> callback.onPageOpened("withdrawal")
            urlWithoutParams.endsWith("/information/contacts") -> callback.onPageOpened("contacts")
            urlWithoutParams.endsWith("/cashier/transactions") -> callback.onPageOpened("transactions")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        // view.url is the page being left, and url is the page being requested.
        val currentPage = view.url.substringBefore('?')
        val nextPage = url.substringBefore('?')

        handleNavigation(currentPage = currentPage, nextPage = nextPage)
        // Here the completion check sees the full URL including its query, so .../trading?tab=1
        // does not end with /trading.
        return handleCompletion(url)

    }

    private fun handleCompletion(url: String): Boolean {
        // Returning true cancels loading of that URL in the web view after the host is told the
        // flow is complete.
        if (url.endsWith("/trading") || url.contains("/cashier/success")) {
            callback.onComplete()
            return true
        }
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val currentPage = view.url.substringBefore('?')
        val nextPage = request.url.toString().substringBefore('?')
        handleNavigation(currentPage, nextPage)
        return handleCompletion(nextPage)
    }
}
