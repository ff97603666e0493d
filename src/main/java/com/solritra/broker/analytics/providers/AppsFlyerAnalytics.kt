/*
 * Routes the app's analytics calls to the AppsFlyer SDK singleton. Both event methods join
 * category and action into one name and pass it to trackOnce, which checks a prefixed key in
 * AnalyticsPreferences, sends the event only if the key is unmarked, and then marks it. logRevenue
 * keeps the base behaviour and also sets the customer user id.
 */
package com.solritra.broker.analytics.providers

import android.app.Activity
import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.solritra.broker.analytics.AnalyticsAdapter
import com.solritra.broker.analytics.AnalyticsPreferences

/**
 * Sends events to AppsFlyer for install attribution. Each event name goes there once per install
 * (remembered in AnalyticsPreferences, which clear() resets); the user id follows "user.id".
 */
class AppsFlyerAnalytics(
    private val application: Application,
    private val analyticsPreferences: AnalyticsPreferences
) : AnalyticsAdapter() {

    override fun logEvent(category: String, action: String) {
        // With no parameters, an empty map is sent, so the event still goes through the same
        // once-only check.
        trackOnce(joinWithSeparator(category, action), emptyMap<String, Any?>())
    }

    override fun logEventWithParams(category: String, action: String, eventParameters: Map<String, *>) {
        trackOnce(joinWithSeparator(category, action), eventParameters)
    }

    override fun logRevenue(userAttribute: String, userAttrValue: String?) {
        // The base implementation always runs first; only the "user.id" attribute is also
        // forwarded to AppsFlyer.
        super.logRevenue(userAttribute, userAttrValue)
        if ("user.id" == userAttribute) {
            AppsFlyerLib.getInstance().setCustomerUserId(userAttrValue)
        }
    }

    private fun trackOnce(eventName: String, eventValues: Map<String, *>) {
        // Event "deal_open", for example, is remembered under the key "appsflyer.deal_open".
        val key = PREFIX + eventName
        if (analyticsPreferences.isActionNotShown(key)) {
            // The parameters are copied into a new HashMap before being passed to trackEvent.
            AppsFlyerLib.getInstance().trackEvent(application, eventName, HashMap<String, Any?>(eventValues))
            // The key is marked only after trackEvent returns, so if trackEvent throws, the key
            // stays unmarked and a later call tries again.
            analyticsPreferences.markActionShown(key)
        }
    }

    public override fun getSeparator() = '_'

    companion object {
        private const val PREFIX = "appsflyer."

        @JvmStatic
        fun handleDeepLink(activity: Activity) = AppsFlyerLib.getInstance().sendDeepLinkData(activity)
    }
}
