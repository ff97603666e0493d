package com.solritra.broker.analytics.providers

import android.app.Activity
import android.app.Application
import com.solritra.broker.analytics.AnalyticsAdapter
import com.solritra.broker.analytics.AnalyticsPreferences
import com.appsflyer.AppsFlyerLib

/**
 * Sends app events to AppsFlyer. Tracking starts when the provider is made, as AmplitudeAnalytics
 * does for its client.
 */
class AppsFlyerAnalytics(private val application: Application, analyticsPreferences: AnalyticsPreferences) : AnalyticsAdapter() {

    init {
        AppsFlyerLib.getInstance().startTracking(application)
    }

    override fun logEvent(category: String, action: String) {
        AppsFlyerLib.getInstance().trackEvent(application, joinWithSeparator(category, action), emptyMap<String, Any>())
    }

    @Suppress("UNCHECKED_CAST")
    override fun logEventWithParams(category: String, action: String, eventParameters: Map<String, *>) {
        AppsFlyerLib.getInstance().trackEvent(application, joinWithSeparator(category, action), eventParameters as Map<String, Any>)
    }

    public override fun getSeparator() = '_'

    override fun logRevenue(userAttribute: String, userAttrValue: String?) {
        super.logRevenue(userAttribute, userAttrValue)
        // As in AmplitudeAnalytics, the "user.id" attribute names the user for later events.
        if ("user.id" == userAttribute) {
            AppsFlyerLib.getInstance().setCustomerUserId(userAttrValue)
        }
    }

    companion object {
        /**
         * Hands the launch intent of the activity to AppsFlyer, which reports its deep link through
         * the conversion listener that AttributionHelper registers.
         */
        @JvmStatic
        fun handleDeepLink(activity: Activity) {
            AppsFlyerLib.getInstance().sendDeepLinkData(activity)
        }
    }
}
