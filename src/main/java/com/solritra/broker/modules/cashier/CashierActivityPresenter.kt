/*
 * Decides what CashierActivity shows. handleIntent sets the title first, then checks whether
 * deposits and then payouts are blocked. Only when neither applies does it route to a fragment and
 * record an analytics open event. Page switches reported through onPageSelected re-check blocking
 * and update the title. PlatformBlockingChecker supplies the blocking state and screen content,
 * and PaymentAnalytics records the opens.
 */
package com.solritra.broker.modules.cashier

import android.content.Intent
import com.solritra.broker.analytics.PaymentAnalytics
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.data.types.Purse
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker
import com.solritra.tournaments.R

class CashierActivityPresenter(
    private val paymentAnalytics: PaymentAnalytics,
    private val blockingSettingsUseCase: PlatformBlockingChecker
) : BasePresenter<CashierActivity>() {

    fun handleIntent(intent: Intent) {
        whenReady {
            // An intent without an action is treated as a deposit flow.
            val action = intent.action ?: "com.solritra.PAYMENT"
            updateTitle(action)
            when {
                // When a block applies, no fragment is routed and no open event is tracked.
                isDepositBlocked(action) -> showBlockingScreen("deposit")
                isPayoutBlocked(action) -> showBlockingScreen("withdraw")
                else -> {
                    routeIntent(intent, action)
                    val openFrom: String? = intent.getStringExtra("open_from")
                    trackPayment(action, openFrom)
                }
            }
        }
    }

    fun onPageSelected(page: String) {
        when {
            // Page names use "withdrawal" while the blocking reason is "withdraw". Other page
            // names skip the checks, and the title is still updated after a blocking screen is
            // shown.
            page == "deposit" && blockingSettingsUseCase.isDepositBlocked() -> showBlockingScreen("deposit")
            page == "withdrawal" && blockingSettingsUseCase.isWithdrawalBlocked() -> showBlockingScreen("withdraw")
        }
        updateTitle(page)
    }

    fun openPayoutScreen() {
        trackPayment("com.solritra.PAYMENT", "payout")
    }

    private fun updateTitle(action: String) {
        // Accepts both intent actions and page names. Any other value leaves the title unchanged.
        when (action) {
            "com.solritra.PAYMENT", "com.solritra.ONE_CLICK", "deposit" -> view?.setActionBarTitle(R.string.adding_funds)
            "com.solritra.PAYOUT", "withdrawal" -> view?.setActionBarTitle(R.string.withdrawal)
        }
    }

    private fun isDepositBlocked(action: String): Boolean {
        // One-click counts as a deposit, so it is blocked together with the regular payment
        // screen.
        return blockingSettingsUseCase.isDepositBlocked() && (action == "com.solritra.PAYMENT" || action == "com.solritra.ONE_CLICK")
    }

    private fun isPayoutBlocked(action: String): Boolean {
        return blockingSettingsUseCase.isWithdrawalBlocked() && action == "com.solritra.PAYOUT"
    }

    private fun routeIntent(intent: Intent, action: String) {
        val code = intent.getStringExtra("coupon")
        // An unrecognised action shows no fragment. trackPayment still runs afterwards and records
        // it as a withdraw open.
        when (action) {
            "com.solritra.PAYMENT",
            "com.solritra.PAYOUT" -> view?.showCashierFragment(action, code)
            "com.solritra.ONE_CLICK" -> {
                val purses: ArrayList<Purse>? = intent.getParcelableArrayListExtra("bundle purses")
                view?.showOneClickPayment(purses, code)
            }
        }
    }

    private fun showBlockingScreen(reason: String) {
        val screenVO = blockingSettingsUseCase.getBlockingScreen(reason)
        view?.showPlatformBlockingScreen(screenVO)
    }

    private fun trackPayment(action: String, from: String?) {
        if (action == "com.solritra.PAYMENT" || action == "com.solritra.ONE_CLICK") {
            // The boolean is true only for ONE_CLICK, which separates one-click opens from regular
            // payment opens.
            paymentAnalytics.trackPaymentOpen(action == "com.solritra.ONE_CLICK", from)
        } else {
            paymentAnalytics.trackWithdrawOpen()
        }
    }
}
