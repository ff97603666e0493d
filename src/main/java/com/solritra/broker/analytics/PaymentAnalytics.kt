/*
 * Sends payment-screen events to the shared tracker, and only the payment-open event carries
 * parameters.
 */
package com.solritra.broker.analytics

import com.solritra.broker.analytics.AnalyticsTracker.AnalyticsEvent

class PaymentAnalytics(private val userEventCatcher: AnalyticsTracker) {

    fun trackPaymentOpen(oneClickDeposit: Boolean, from: String?) {
        // The one-click flag becomes "yes" or "no", and a null origin goes into the map unchanged.
        val params = mapOf(
            "oneclick" to if (oneClickDeposit) "yes" else "no",
            "from" to from
        )
        userEventCatcher.logEventWithParams(AnalyticsEvent.PAYMENT_OPEN, params)
    }

    fun trackWithdrawOpen() {
        userEventCatcher.logEvent(AnalyticsEvent.PAYMENT_WITHDRAW_OPEN)
    }

    fun trackDemoAccountRenew() {
        userEventCatcher.logEvent(AnalyticsEvent.PAYMENT_DEMO_ACCOUNT_RENEW)
    }
}
