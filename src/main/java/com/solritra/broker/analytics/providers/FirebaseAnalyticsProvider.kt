/*
 * Forwards analytics calls to a FirebaseAnalytics instance taken once from the context. Event
 * names come from joinWithSeparator with '_' as the separator. Parameters are sent as a Bundle of
 * strings, and list and array attributes are flattened into a single user property.
 */
package com.solritra.broker.analytics.providers

import android.content.Context
import android.os.Bundle
import com.solritra.broker.analytics.AnalyticsAdapter
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsProvider(context: Context) : AnalyticsAdapter() {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(category: String, action: String) =
            firebaseAnalytics.logEvent(joinWithSeparator(category, action), null)

    override fun logRevenue(userAttribute: String, userAttrValue: String?) {
        super.logRevenue(userAttribute, userAttrValue)

        if ("user.id" == userAttribute) {
            firebaseAnalytics.setUserId(userAttrValue)
        }
    }

    override fun setStringAttribute(action: String, value: String) =
            firebaseAnalytics.setUserProperty(action, value)

    override fun setIntAttribute(action: String, userAttrValue: Int) {}

    override fun setStringListAttribute(action: String, values: Array<String>) =
            firebaseAnalytics.setUserProperty(action, values.toList().toString())

    override fun setArrayAttribute(action: String, values: Array<String>) =
            firebaseAnalytics.setUserProperty(action, values.toList().toString())

    override fun logTimedEvent(action: String, value: String) =
            firebaseAnalytics.setUserProperty(action, value)

    override fun logEventWithParams(category: String, action: String, eventParameters: Map<String, *>) {
        val firebaseEventType = joinWithSeparator(category, action)
        val paramsInBundle = Bundle().apply {
            for ((key, value) in eventParameters) {
                // Every value is turned into text, so numbers arrive as strings and a null value
                // arrives as the text "null".
                putString(key, value.toString())
            }
        }
        firebaseAnalytics.logEvent(firebaseEventType, paramsInBundle)
    }

    public override fun getSeparator() = '_'

    /**
     * Unlike the Amplitude adapter, this does not call super.flush; it only resets this app
     * instance's Firebase analytics data.
     */
    override fun flush() = firebaseAnalytics.resetAnalyticsData()

}
