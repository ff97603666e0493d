/*
 * Shows a push whose tap intent NotificationHelper builds from the full remote data and the
 * notification id. No link parsing happens here.
 */
package com.solritra.broker.h.tracking

import com.solritra.broker.ui.NotificationHelper

class ManagedPushNotifier(
    private val notificationHelper: NotificationHelper,
) : EventTracker {

    override fun track(title: String, body: String, id: Int, remoteData: Map<String, String>) {
        val intent = notificationHelper.createPushIntent(remoteData, id)

        notificationHelper.showPushNotification(
            ContentPush(id, title, body, intent)
        )
    }
}
