/*
 * Builds the single settings menu items. The profile and status rows are made fresh from the
 * current profile on each call. The verification, notifications and rate-app rows are shared
 * constants, made once in the companion object. The type numbers 0 to 4 set here are the values
 * the holder factory and the presenter switch on.
 */
package com.solritra.broker.modules.v2.settings

import android.content.Context
import com.solritra.broker.data.types.Profile
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.broker.trading.ProfileManager
import com.solritra.tournaments.R

class SettingsItemMapper(private val context: Context, private val authManager: ProfileManager) {
    companion object {
        private val verificationItem = ResourceMenuItem(2, R.string.verification, R.drawable.ic_betty_verification)
        private val notificationsItem = ResourceMenuItem(3, R.string.notifications, R.drawable.ic_betty_notification)
        private val rateAppItem = ResourceMenuItem(4, R.string.rate_app, R.drawable.ic_betty_like)
    }

    fun getNotificationsItem(): MenuItem {
        return SettingsItemMapper.notificationsItem
    }

    fun getRateAppItem(): MenuItem {
        return SettingsItemMapper.rateAppItem
    }

    fun getProfileItem(): MenuItem {
        // profile!! throws if no profile is loaded, so a profile must be present before this is
        // called.
        val currentProfile = authManager.profile!!
        return MenuSettingsItem(0, R.drawable.ic_betty_profile, getDisplayName(currentProfile), currentProfile.email)
    }

    fun getStatusItem(): MenuItem {
        return MenuSettingsItem(1, R.drawable.ic_crystal, context.getString(R.string.status), getStatusTitle())
    }

    private fun getDisplayName(profile: Profile): String {
        // For example, firstName "Ann" and lastName "Lee" give "Ann Lee"; an empty firstName gives
        // the profile string resource instead, whatever lastName holds.
        return if (profile.firstName.isEmpty()) context.getString(R.string.profile) else profile.firstName + " " + profile.lastName
    }

    private fun getStatusTitle(): String {
        val status = authManager.profile!!.statusGroup
        // "vip" becomes "VIP"; any other group only has its first letter upper-cased, so "gold"
        // becomes "Gold".
        return if (status == "vip") status.toUpperCase() else status.capitalize()
    }

}
