/*
 * Drives CashierFragment's web cashier. loadCashierPage records the action and loads the URL that
 * CashierClientFactory builds. Progress updates switch between the WebView and the progress
 * indicator. When the view is dropped after a PAYMENT page, PaymentManager starts its payment
 * timeout.
 */
package com.solritra.broker.modules.cashier

import android.webkit.WebViewClient
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.trading.PaymentManager
import com.solritra.broker.deeplink.LinkObserver

class CashierFragmentPresenter(
    private val cashierUseCase: CashierClientFactory,
    private val paymentStatusManager: PaymentManager,
    private val linkObserver: LinkObserver
) : BasePresenter<CashierFragment>() {

    /**
     * Stays null until loadCashierPage runs, so dropping the view before any load starts no
     * timeout.
     */
    private var action: String? = null

    override fun onDropView() {
        if(action == "com.solritra.PAYMENT") {
            paymentStatusManager.startPaymentTimeout()
        }
        super.onDropView()
    }

    fun updateProgress(newProgress: Int) {
        // Only exactly 100 shows the WebView. For example, 99 shows the progress indicator, and a
        // value above 100 would hide both.
        view?.setWebViewVisible(newProgress == 100)
        view?.setProgressVisible(newProgress < 100)
    }

    fun openContacts() {
        linkObserver.dispatchLink("solritra://contacts")
    }

    fun createWebViewClient(cashierClientCallback: CashierView): WebViewClient {
        return cashierUseCase.createWebViewClient(cashierClientCallback)
    }

    fun loadCashierPage(action: String, bonusCode: String) {
        whenReady { view ->
            this.action = action
            val url = cashierUseCase.buildCashierUrl(action, bonusCode)
            view.loadCashierUrl(url)
        }
    }
}
