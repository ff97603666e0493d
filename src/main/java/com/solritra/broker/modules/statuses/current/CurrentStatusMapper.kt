/*
 * Turns a status name and a progress percentage into a StatusVO holding the ring progress, icon
 * resource and resolved color. map runs three lookups on the same name. Only colorFor rejects
 * names outside the four constants, by throwing InvalidParameterException; iconFor and progressFor
 * accept any string.
 */
package com.solritra.broker.modules.statuses.current

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.solritra.tournaments.R
import java.security.InvalidParameterException

class CurrentStatusMapper(private val context: Context) {

    fun map(currentStatus: String, progress: Int) = StatusVO(
        progressFor(currentStatus, progress),
        iconFor(currentStatus),
        colorFor(currentStatus)
    )

    @ColorInt
    private fun colorFor(currentStatus: String) = when (currentStatus) {
        STATUS_STANDARD -> ContextCompat.getColor(context, R.color.colorGrayLight)
        STATUS_GOLD -> ContextCompat.getColor(context, R.color.colorGold)
        STATUS_FREE -> ContextCompat.getColor(context, R.color.colorCharcoalGray)
        STATUS_VIP -> ContextCompat.getColor(context, R.color.colorWhiteShell)
        else -> throw InvalidParameterException("Unknown status $currentStatus.")
    }

    @DrawableRes
    private fun iconFor(currentStatus: String) = when {
        // Only the free status gets the filled crystal; every other name, including unknown ones,
        // gets the outline.
        currentStatus == STATUS_FREE -> R.drawable.ic_crystal_filled
        else -> R.drawable.ic_crystal
    }

    // Any non-zero progress is shown as at least 10 so it stays visible
    private fun progressFor(currentStatus: String, progress: Int): Int {
        // VIP always reports 0, whatever progress is passed in.
        if (currentStatus == STATUS_VIP) {
            return 0
        }

        // For example, 3 becomes 10 and 45 stays 45; a negative value is also non-zero, so it
        // becomes 10.
        return if (progress == 0) {
            progress
        } else Math.max(10, progress)
    }

    /**
     * Names are compared with ==, so the case must match exactly.
     */
    companion object CurrentStatusMapperHelper {
        const val STATUS_STANDARD = "standard"
        const val STATUS_FREE = "free"
        const val STATUS_GOLD = "gold"
        const val STATUS_VIP = "vip"
    }
}
