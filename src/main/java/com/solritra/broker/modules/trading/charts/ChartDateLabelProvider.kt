package com.solritra.broker.modules.trading.charts

import com.solritra.broker.ui.DateFormatter
import com.ixvevio.charting.numerics.labelProviders.DateLabelProvider
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class ChartDateLabelProvider(private val dateFormatter: DateFormatter) : DateLabelProvider() {

    /**
     * Labels not on a whole minute show medium time; whole-minute labels on another calendar
     * day show date and time; the rest show short time.
     */
    override fun formatLabel(dataValue: Comparable<*>?) : CharSequence {
        val currentCalendar = Calendar.getInstance()
        val dateCalendar = Calendar.getInstance()
        val value =
            when (dataValue) {
                is Date -> dataValue.time
                is Double -> dataValue.toLong()
                else -> {
                    // A null or unrecognised value is labelled with the current time.
                    currentCalendar.timeInMillis
                }
            }
        dateCalendar.timeInMillis = value
        val strValue = when {
            // A remainder means seconds are present: 90000 ms is 1.5 minutes, so the medium format
            // is used.
            dateCalendar.timeInMillis % MINUTE_MILLIS != 0L -> {
                dateFormatter.formatTimeMedium(dateCalendar.time)
            }
            // The year and the day of the year are both compared, so only today counts as today.
            currentCalendar.get(Calendar.YEAR) != dateCalendar.get(Calendar.YEAR) ||
                currentCalendar.get(Calendar.DAY_OF_YEAR) != dateCalendar.get(Calendar.DAY_OF_YEAR) -> {
                dateFormatter.formatDateTimeShort(dateCalendar.time)
            }
            else ->
                dateFormatter.formatTimeShort(dateCalendar.time)
        }
        return " $strValue "
    }

    companion object {
        private val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
