/*
 * Turns a remaining duration in milliseconds into a colon-separated countdown string, clamping
 * negative input to zero and adding a leading days field only when days is nonzero.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.ui.DateUtils2
import com.solritra.broker.ui.TimeComponents
import java.util.concurrent.TimeUnit

object TournamentCountdownFormatter {

private fun toTimeParts(millis: Long): TimeComponents {
    // Conversion truncates, so 1999 ms becomes 1 second and sub-second remainders never show.
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
    return DateUtils2.secondsToDhms(seconds)
}

fun formatRemaining(millis: Long): String {
    return format(toTimeParts(millis.coerceAtLeast(0)))
}

// Days are only shown when there is at least one left.
private fun format(parts: TimeComponents): String {
    return if (parts.days == 0) {
        // %02d pads single digits, so 5 prints as 05, but does not cut wider values.
        String.format("%02d:%02d:%02d",
                parts.hours, parts.minutes, parts.seconds)
    } else {
        String.format("%02d:%02d:%02d:%02d",
                parts.days, parts.hours, parts.minutes, parts.seconds)
    }
}
}
