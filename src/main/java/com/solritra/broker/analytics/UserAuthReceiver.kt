/*
 * Reacts to "auth" and "logout" broadcasts and ignores every other action. On auth it reports the
 * current profile's id and status group through logRevenue, and skips silently when there is no
 * profile manager or profile. On logout it flushes analytics, disconnects the socket, then resets
 * the id to null and the status to "guest".
 */
package com.solritra.broker.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solritra.broker.analytics.AnalyticsHub.logRevenue
import com.solritra.broker.net.ConnectionManager
import com.solritra.broker.trading.ProfileManager

class UserAuthReceiver(
    private val profileProvider: ProfileManager?,
    private val connectionManager: ConnectionManager,
    private val appAnalytics: AppAnalytics
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if ("auth" == intent.action) {
            profileProvider?.profile?.also { profile ->
                logRevenue("user.id", profile.id.toString())
                logRevenue("user.status", profile.statusGroup)
            }
        } else if ("logout" == intent.action) {
            appAnalytics.flushEvents()
            connectionManager.disconnect()
            logRevenue("user.id", null)
            logRevenue("user.status", "guest")
        }
    }
}
