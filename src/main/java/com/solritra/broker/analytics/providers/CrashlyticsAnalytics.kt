/*
 * Records each analytics event in Crashlytics only as a debug-level log line tagged USER_ACTION,
 * which keeps a trail of user actions; event parameters are dropped.
 */
package com.solritra.broker.analytics.providers

import android.util.Log
import com.solritra.broker.analytics.AnalyticsAdapter
import com.crashlytics.android.Crashlytics

class CrashlyticsAnalytics : AnalyticsAdapter() {
    override fun logEvent(category: String, action: String) {
        val log = "category - $category, action - $action"
        Crashlytics.log(Log.DEBUG, "USER_ACTION", log)
    }

    override fun logEventWithParams(category: String, action: String, eventParameters: Map<String, *>) = logEvent(category, action)

    public override fun getSeparator() = '.'
}
