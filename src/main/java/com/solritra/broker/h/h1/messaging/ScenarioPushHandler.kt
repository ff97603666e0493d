/*
 * Routes a push message that has a title and body to a PushRouter tracker. It picks the deep-link
 * tracker for web targets and the plain notifier for the rest.
 */
package com.solritra.broker.h.h1.messaging

import com.solritra.broker.h.tracking.PushRouter
import com.google.firebase.messaging.RemoteMessage

public class ScenarioPushHandler(private val pushScenarioProvider: PushRouter) : RemoteMessageHandler {

    override fun handle(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Uses getValue, which throws when the key is absent. So handle must only run on messages
        // that passed accepts.
        val title = remoteMessage.notification?.title ?: data.getValue("title")
        val body = remoteMessage.notification?.body ?: data.getValue("body")
        // A missing or non-numeric id becomes 0.
        val id = data["id"]?.toIntOrNull() ?: 0
        val  tracker = when {
            isWebTarget(data["target"]) -> pushScenarioProvider.deepLinkNotifier
            else -> pushScenarioProvider.notifier
        }
        tracker.track(title, body, id, data)
    }

    override fun accepts(remoteMessage: RemoteMessage): Boolean {
        // Notification fields take precedence over data fields, the same as in handle.
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"]
        val body = remoteMessage.notification?.body ?: remoteMessage.data["body"]
        return !title.isNullOrEmpty() && !body.isNullOrEmpty()
    }

    private fun isWebTarget(target: String?): Boolean =
            target == "web"

    companion object
}
