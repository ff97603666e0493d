package com.solritra.broker.modules.statuses.description.progress

import android.content.Context
import androidx.core.content.ContextCompat
import com.solritra.tournaments.R
import java.security.InvalidParameterException
import kotlin.math.max

/**
 * Turns a status group name and its percent progress into the two-bar view state. Only "standard",
 * "gold", "vip" and "free" are accepted; any other group throws InvalidParameterException.
 */
class ProgressStatusMapper(private val context: Context) {
    /**
     * Gets the progress of first circle for current status.
     * If user has special [status] than progress is fill.
     * @param status String [status]
     * @param realProgress Current progress of status by represented as Int in percent.
     * @return Fill progress of first circle.
     */
    private fun getStandardGoldProgress(status: String, realProgress: Int) =
        when (status) {
            "standard" -> realProgress.normalizeProgress
            "gold" -> 100
            "vip" -> 100
            "free" -> 0
            else -> throw InvalidParameterException("Unknown status $status.")
        }

    /**
     * Gets the progress of second circle for current status.
     * If user has special [status] than progress is fill.
     * @return Fill progress of second circle.
     */
    private fun getGoldVipProgress(status: String, realProgress: Int) =
        when (status) {
            "standard" -> 0
            "gold" -> realProgress.normalizeProgress
            "vip" -> 100
            "free" -> 0
            else -> throw InvalidParameterException("Unknown status $status.")
        }

    /**
     * Gets the FALSE if status is "free", otherwise TRUE
     * @param status String [status]
     * @return Is visible of status icon.
     */
    private fun isStandardChecked(status: String) = status != "free"

    /**
     * Gets the TRUE if status is "gold" or "vip", otherwise FALSE
     * @param status String [status]
     * @return Is visible of status icon.
     */
    private fun isGoldChecked(status: String) =
        status == "gold" || status == "vip"

    /**
     * Gets the TRUE if status is "vip", otherwise FALSE
     * @param status String [status]
     * @return Is visible of status icon.
     */
    private fun isVip(status: String) = status == "vip"

    /**
     * Gets the Int Color value from resources
     * @param status String [status]
     * @return Color for status icon.
     */
    private fun getStatusColor(status: String) =
        when (status) {
            "standard" -> R.color.colorGrayLight
            "gold" -> R.color.colorGold
            "vip" -> R.color.colorWhiteShell
            "free" -> R.color.colorCharcoalGray
            else -> throw InvalidParameterException("Unknown status $status.")
        }.let { ContextCompat.getColor(context, it) }


    /**
     * Zero stays zero. Any other value is raised to at least MIN_PROGRESS so that a started bar is
     * visibly filled: 3 and -5 both become 10, while 45 stays 45. Values above 100 pass unchanged.
     */
    private val Int.normalizeProgress get() = if (this == 0) 0 else max(MIN_PROGRESS, this)

    /**
     * For example, "gold" with progress 4 gives a first bar of 100 and a second bar of 10, with
     * standard and gold checked but not vip.
     */
    fun map(statusGroup: String, progress: Int) = ProgressStatus(
        standardGoldProgress = getStandardGoldProgress(statusGroup, progress),
        goldVipProgress = getGoldVipProgress(statusGroup, progress),
        isStandardChecked = isStandardChecked(statusGroup),
        isGoldChecked = isGoldChecked(statusGroup),
        isVipChecked = isVip(statusGroup),
        color = getStatusColor(statusGroup)
    )

    companion object {
        // Smallest fill, in percent, shown for any non-zero progress.
        private const val MIN_PROGRESS = 10
    }
}
