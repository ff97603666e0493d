/*
 * Shows a push whose tap opens the URL found under "link" in the push's target_data JSON. If
 * target_data has no link, the notification carries no intent.
 */
package com.solritra.broker.h.tracking

import android.app.PendingIntent
import android.net.Uri
import com.solritra.broker.ui.NotificationHelper

class DeepLinkPushNotifier(
    private val notificationHelper: NotificationHelper,
) : EventTracker {

    override fun track(title: String, body: String, id: Int, remoteData: Map<String, String>) {
        val intent = buildIntent(remoteData)

        notificationHelper.showPushNotification(
            ContentPush(id, title, body, intent)
        )
    }

    fun buildIntent(pushData: Map<String, String>): PendingIntent? {
        // The result is null when target_data is missing or lacks a "link" key.
        return pushData.parseTargetData()["link"]?.let { link ->
            val uri = link.parseLink()

            notificationHelper.createViewIntent(uri)
        }
    }

    private fun String.parseLink(): Uri {
        val url = if (!this.startsWith("http://") && !this.startsWith("https://")) {
            "http://$this"

        } else {
            this
        }
        return Uri.parse(url)
    }
}
