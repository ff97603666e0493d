/*
 * Turns Date values into display strings in two ways. Android DateUtils flags consult the given
 * context, and java.text formats are shared by every instance. Each method is a single call, so
 * the methods share no state except those shared formats.
 */
package com.solritra.broker.ui

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class DateFormatter(private val context: Context) {

  /**
   * The flags combine with or to show both date and time, omit the year and abbreviate the month.
   */
  fun formatDateTime(date: Date): String =
      DateUtils.formatDateTime(context,
                               date.time,
                               DateUtils.FORMAT_SHOW_DATE or
                                   DateUtils.FORMAT_SHOW_TIME or
                                   DateUtils.FORMAT_NO_YEAR or
                                   DateUtils.FORMAT_ABBREV_MONTH)

  /**
   * The same flags as formatDateTime, but without the time part.
   */
  fun formatDate(date: Date): String =
      DateUtils.formatDateTime(context,
                               date.time,
                               DateUtils.FORMAT_SHOW_DATE or
                                   DateUtils.FORMAT_NO_YEAR or
                                   DateUtils.FORMAT_ABBREV_MONTH)

  fun formatDateShort(date: Date): String = dateShortFormat.format(date)

  fun formatDateTimeMedium(date: Date): String = dateTimeMediumFormat.format(date)

  fun formatTimeMedium(date: Date): String = timeMediumFormat.format(date)

  fun formatTimeSeconds(date: Date): String = timeSecondsFormat.format(date)

  fun formatTimeShort(date: Date): String = timeShortFormat.format(date)

  fun formatDateTimeShort(date: Date): String = dateTimeShortFormat.format(date)

  /**
   * Built once, when the class is initialised, with the default locale of that moment, so a later
   * locale change is not reflected.
   */
  companion object {
    // Short date with medium time, while dateTimeMediumFormat below swaps the two styles.
    private val dateTimeShortFormat =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM)
    private val dateTimeMediumFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    private val dateShortFormat =
        DateFormat.getDateInstance(DateFormat.SHORT)
    private val dateMediumFormat =
        DateFormat.getDateInstance(DateFormat.MEDIUM)
    private val timeShortFormat =
        DateFormat.getTimeInstance(DateFormat.SHORT)
    private val timeMediumFormat =
        DateFormat.getTimeInstance(DateFormat.MEDIUM)
    private val timeLongFormat =
        DateFormat.getTimeInstance(DateFormat.LONG)
    // The pattern mm:ss keeps only the minutes and seconds of the time, so 14:05:09 prints as
    // 05:09.
    private val timeSecondsFormat =
        (DateFormat.getDateTimeInstance() as SimpleDateFormat).apply { applyPattern("mm:ss") }
  }
}
