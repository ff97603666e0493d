/*
 * Forwards the app's analytics calls to the shared Amplitude client, which init sets up with
 * foreground tracking. Event names come from joinWithSeparator with a '.' separator, and
 * parameters become JSON event properties. User attributes are sent as Identify operations. flush
 * clears the user id and makes a new device id, so later events are not tied to the earlier user.
 */
package com.solritra.broker.analytics.providers

import android.app.Application
import android.content.Context
import com.solritra.broker.analytics.AnalyticsAdapter
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import org.json.JSONException
import org.json.JSONObject

class AmplitudeAnalytics(context: Context, application: Application) : AnalyticsAdapter() {

    /**
     * Every method below reaches the client through Amplitude.getInstance(), so they all rely on
     * this setup having run first.
     */
    init {
        val client = Amplitude.getInstance()
        client.initialize(context, "YOUR_AMPLITUDE_API_KEY")
        client.enableForegroundTracking(application)
    }

    override fun logEvent(category: String, action: String) {
        Amplitude.getInstance().logEvent(joinWithSeparator(category, action))
    }

    override fun logEventWithParams(category: String, action: String, eventParameters: Map<String, *>) {
        val eventProperties = JSONObject()

        try {
            for ((key, value) in eventParameters) {
                // A JSONException ends the loop, so the entries after the failing one are dropped.
                eventProperties.put(key, value)
            }
        } catch (exception: JSONException) {
            // the event is still logged with the properties added so far
        }

        Amplitude.getInstance().logEvent(joinWithSeparator(category, action), eventProperties)
    }

    public override fun getSeparator() = '.'

    override fun logRevenue(userAttribute: String, userAttrValue: String?) {
        super.logRevenue(userAttribute, userAttrValue)

        // Only the attribute named exactly "user.id" also sets the Amplitude user id, and that
        // value may be null.
        if ("user.id" == userAttribute) {
            Amplitude.getInstance().setUserId(userAttrValue)
        }
    }

    override fun setStringAttribute(action: String, value: String) {
        val identify = Identify()
        identify.set(action, value)
        Amplitude.getInstance().identify(identify)
    }

    override fun setStringListAttribute(action: String, values: Array<String>) {
        val identify = Identify()
        identify.set(action, values)
        Amplitude.getInstance().identify(identify)
    }

    override fun setArrayAttribute(action: String, values: Array<String>) {
        val identify = Identify()
        // setOnce, unlike set, leaves a property that already has a value unchanged, so later
        // calls with other values have no effect; logTimedEvent uses it the same way.
        identify.setOnce(action, values)
        Amplitude.getInstance().identify(identify)
    }

    override fun setIntAttribute(action: String, userAttrValue: Int) {
        val identify = Identify()
        identify.set(action, userAttrValue)
        Amplitude.getInstance().identify(identify)
    }

    override fun logTimedEvent(action: String, value: String) {
        val identify = Identify()
        identify.setOnce(action, value)
        Amplitude.getInstance().identify(identify)
    }

    override fun flush() {
        super.flush()
        val client = Amplitude.getInstance()
        // The same call that takes the user id in logRevenue gets null here, before the device id
        // is regenerated.
        client.setUserId(null)
        client.regenerateDeviceId()
    }

    companion object {
        @JvmStatic
        fun getApiKey() = "YOUR_AMPLITUDE_API_KEY"

        @JvmStatic
        val deviceId: String?
            get() = Amplitude.getInstance().deviceId
    }
}
