/*
 * Turns a Status into the text, icon and tint shown in the upgrade banner. Strings and colors come
 * from the given Context, and toStatusVO derives all three from the status name.
 */
package com.solritra.broker.modules.v2.trading.traderoom

import android.content.Context
import androidx.core.content.ContextCompat
import com.solritra.broker.data.types.Status
import com.solritra.tournaments.R
import java.security.InvalidParameterException

class UpgradeStatusMapper(private val context: Context) {

    private fun getAccessMessage(name: String): String {
        return context.getString(
            R.string.you_will_get_access_after_you_upgrade,
            Status.formatStatus(name)
        )
    }

    /**
     * Only "free" gets the filled crystal, and every other name, known or not, gets the outline
     * one.
     */
    private fun getStatusIcon(name: String): Int {
        return when (name) {
            "free" -> R.drawable.ic_crystal_filled
            else -> R.drawable.ic_crystal
        }
    }

    /**
     * Only four names are mapped and any other name throws, so toStatusVO throws for a status name
     * that has no branch here.
     */
    private fun getStatusColor(name: String): Int {
        return when (name) {
            "standard" -> ContextCompat.getColor(context, R.color.colorGrayLight)
            "gold" -> ContextCompat.getColor(context, R.color.colorGold)
            "vip" -> ContextCompat.getColor(context, R.color.colorWhiteShell)
            "free" -> ContextCompat.getColor(context, R.color.colorCharcoalGray)
            else ->
                throw InvalidParameterException("Unknown status $name.")
        }
    }

    fun toStatusVO(status: Status): UpgradeStatusVO {
        val name = status.name
        return UpgradeStatusVO(
            message = getAccessMessage(name),
            statusIcon = getStatusIcon(name),
            statusColor = getStatusColor(name)
        )
    }
}
