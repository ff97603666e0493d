package com.solritra.broker.analytics.providers

import android.app.Application
import android.content.Context
import com.solritra.broker.analytics.AnalyticsAdapter
import f.a.a.a
import f.a.a.k_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Setup runs in the constructor, so each new instance repeats both calls with the context and
 * application passed in.
 */
class AmplitudeAnalytics(context: Context, application: Application) : AnalyticsAdapter() {

    init {
        val client = a.a()
        client.a(context, "YOUR_AMPLITUDE_API_KEY")
        client.a(application)
    }

    override fun logEvent(category: String, action: String) {
        a.a().b(joinWithSeparator(category, action))
    }

    override fun logEventWithParams(category: String, action: String, eventParameters: Map<String, *>) {
        val eventProperties = JSONObject()

        try {
            // JSONObject.put throws for NaN or infinite doubles; the loop stops there, so later
            // entries are dropped too.
            for ((key, value) in eventParameters) {
                eventProperties.put(key, value)
            }
        } catch (exception: JSONException) {
            // the event is still logged with the properties added so far
        }

        a.a().a(joinWithSeparator(category, action), eventProperties)
    }

    public override fun getSeparator() = '.'

    override fun logRevenue(userAttribute: String, userAttrValue: String?) {
        super.logRevenue(userAttribute, userAttrValue)

        // Only the "user.id" attribute is forwarded here, after the base handling; other
        // attributes get the base behaviour alone.
        if ("user.id" == userAttribute) {
            a.a().d(userAttrValue)
        }
    }

    override fun setStringAttribute(action: String, value: String) {
        val identify = k_2()
        identify.a(action, value)
        a.a().a(identify)
    }

    override fun setStringListAttribute(action: String, values: Array<String>) {
        val identify = k_2()
        identify.a(action, values)
        a.a().a(identify)
    }

    override fun setArrayAttribute(action: String, values: Array<String>) {
        val identify = k_2()
        identify.b(action, values)
        a.a().a(identify)
    }

    override fun setIntAttribute(action: String, userAttrValue: Int) {
        val identify = k_2()
        identify.a(action, userAttrValue)
        a.a().a(identify)
    }

    override fun logTimedEvent(action: String, value: String) {
        val identify = k_2()
        identify.b(action, value)
        a.a().a(identify)
    }

    override fun flush() {
        super.flush()
        val client = a.a()
        // The same call that takes the user id in logRevenue gets null here, before c() runs.
        client.d(null)
        client.c()
    }

    companion object {
        @JvmStatic
        fun getApiKey() = "YOUR_AMPLITUDE_API_KEY"
    }
}
