/*
 * Every override turns its arguments into a single debug-level message tagged with the
 * LogAnalytics class and passes it to Logger. Nothing is stored or forwarded, so the object keeps
 * no state and its methods can be called in any order. The message prefixes "event", "attribute",
 * "timed" and "user" show which kind of call produced each line.
 */
package com.solritra.broker.analytics.providers

import android.util.Log
import com.solritra.broker.analytics.AnalyticsAdapter
import com.solritra.broker.logging.Logger

/**
 * Debug builds' analytics provider: writes every event and attribute to the app log instead of
 * sending it anywhere.
 */
class LogAnalytics : AnalyticsAdapter() {

    override fun logEvent(category: String, action: String) {
        // The message is "event " followed by the joined category and action.
        Logger.log(Log.DEBUG, LogAnalytics::class.java, "event " + joinWithSeparator(category, action))
    }

    override fun logEventWithParams(category: String, action: String, eventParameters: Map<String, *>) {
        // The parameters are appended through the map's toString, after a space.
        Logger.log(Log.DEBUG, LogAnalytics::class.java, "event " + joinWithSeparator(category, action) + " " + eventParameters)
    }

    override fun setStringAttribute(action: String, value: String) {
        Logger.log(Log.DEBUG, LogAnalytics::class.java, "attribute $action = $value")
    }

    override fun setStringListAttribute(action: String, values: Array<String>) {
        // toList makes the log show the elements; for example, an array of "a" and "b" prints as
        // "[a, b]".
        Logger.log(Log.DEBUG, LogAnalytics::class.java, "attribute $action = " + values.toList())
    }

    override fun setArrayAttribute(action: String, values: Array<String>) {
        // Formatted the same way as setStringListAttribute.
        Logger.log(Log.DEBUG, LogAnalytics::class.java, "attribute $action = " + values.toList())
    }

    override fun setIntAttribute(action: String, userAttrValue: Int) {
        Logger.log(Log.DEBUG, LogAnalytics::class.java, "attribute $action = $userAttrValue")
    }

    override fun logTimedEvent(action: String, value: String) {
        Logger.log(Log.DEBUG, LogAnalytics::class.java, "timed $action = $value")
    }

    override fun logRevenue(userAttribute: String, userAttrValue: String?) {
        // This override does not call super.logRevenue, so the log line is its only effect.
        Logger.log(Log.DEBUG, LogAnalytics::class.java, "user $userAttribute = $userAttrValue")
    }

    /**
     * Its separator is '.', while AppsFlyerAnalytics uses '_'.
     */
    public override fun getSeparator() = '.'
}
