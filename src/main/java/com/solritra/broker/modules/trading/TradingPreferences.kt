/*
 * Persists trading screen settings in SharedPreferences: time frame, chart type, auto zoom, and an
 * optional target date. Enums are stored by ordinal, so reordering TimeFrame or ChartType changes
 * what saved values mean.
 */
package com.solritra.broker.modules.trading

import android.content.SharedPreferences
import androidx.core.content.edit
import com.solritra.broker.callbacks.Clearable
import com.solritra.broker.data.types.TimeFrame
import com.solritra.broker.modules.trading.charts.ChartType
import java.util.Date

class TradingPreferences(private val preferences: SharedPreferences) : Clearable {

    fun setTimeFrame(timeFrame: TimeFrame) = preferences.edit { putInt("time_frame", timeFrame.ordinal) }
    /**
     * A stored value of -1 means no date, and setTargetPoint writes -1 for null.
     */
    fun getTargetPoint(): Date? =
            preferences.getLong("target_point", -1).let { if (it == -1L) null else Date(it) }

    fun getTimeFrame(): TimeFrame {
        var index = preferences.getInt("time_frame", TimeFrame.ONE_SECOND.ordinal)
        // An ordinal past the enum's end, such as 9 with five values, is removed from storage and
        // ONE_SECOND is returned.
        return if (TimeFrame.values().size > index) {
            TimeFrame.values()[index]
        } else {
            preferences.edit { remove("time_frame") }
            TimeFrame.ONE_SECOND
        }
    }

    override fun clear() = preferences.edit { clear() }
    fun isChartAutoZoom(): Boolean = preferences.getBoolean("chart_auto_zoom", true)

    fun setChartType(chartType: ChartType) {
        preferences.edit { putInt("chart_type", chartType.ordinal) }
    }

    fun getChartType(): ChartType = preferences.getInt("chart_type", ChartType.MOUNTAIN.ordinal).let {
        // Out-of-range ordinals fall back to the first ChartType without rewriting the stored
        // value.
        val index = if (it >= ChartType.values().size) 0 else it
        ChartType.values()[index]
    }

    fun setTargetPoint(date: Date?) {
        preferences.edit {
            putLong("target_point", date?.time ?: -1)
        }
    }

    fun setChartAutoZoom(chartAutoZoom: Boolean) =
            preferences.edit { putBoolean("chart_auto_zoom", chartAutoZoom) }

    companion object

}
