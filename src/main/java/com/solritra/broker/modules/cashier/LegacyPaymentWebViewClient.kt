/*
 * Handles navigation for the legacy cashier pages by matching substrings anywhere in the full URL,
 * query included. A starting page is reported as deposit or withdrawal. Moving from a payout URL
 * to a payment URL asks the host to return to deposit. Any URL containing /cashier/process
 * completes the flow and is not loaded.
 */
package com.solritra.broker.modules.cashier

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LegacyPaymentWebViewClient(private val callback: CashierView) : WebViewClient() {

    private fun isPayoutToPayment(currentUrl: String, nextUrl: String) =
        currentUrl.contains("/payout") &&
            nextUrl.contains("/payment")

    private fun handleNavigation(currentUrl: String, nextUrl: String) {
        if (isPayoutToPayment(currentUrl, nextUrl)) {
            callback.onReturnToDeposit()
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when {
            // Order matters here: a URL containing both /payment and /payout is reported as
            // deposit.
            url.contains("/payment") || url.contains("/cardPayment") ->
                callback.onPageOpened("deposit")
            url.contains("/payout") -> callback.onPageOpened("withdrawal")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // When the web view has no current URL, orEmpty yields "", so the payout check fails and
        // no refresh is requested.
        handleNavigation(view.url.orEmpty(), url)
        return handleCompletion(url)
    }

    private fun handleCompletion(url: String): Boolean {
        when {
            // Returning true keeps the web view from loading the process URL after the host is
            // told the flow is complete.
            url.contains("/cashier/process") -> {
                callback.onComplete()
                return true
            }
        }
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        handleNavigation(view.url.orEmpty(), request.url.toString())
        return handleCompletion(request.url.toString())
    }

}
