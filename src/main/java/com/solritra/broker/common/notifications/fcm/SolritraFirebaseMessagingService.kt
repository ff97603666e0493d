/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging, with its fields
 * injected in onCreate from the application component. A message carrying the uninstall-tracking
 * key is ignored, and nothing is done while the feature toggle is off. Otherwise the first handler
 * in coordinators whose accepts returns true handles the message; if none accepts it, a
 * PushException is logged. New tokens are passed to the PushManager.
 */
package com.solritra.broker.common.notifications.fcm

import com.solritra.broker.MainApplication
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.trading.PushManager
import com.solritra.broker.h.h1.messaging.RemoteMessageHandler
import com.solritra.broker.logging.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SolritraFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var featureToggle: FeatureToggle
    lateinit var firebaseTokenManager: PushManager
    lateinit var coordinators: @JvmSuppressWildcards Set<RemoteMessageHandler>

    private class PushException(message: String) : Throwable("Push support exception. Error: \"$message\"")

    private fun isUninstallTracking(map: Map<String, String>?): Boolean {
        // Only the key's presence matters and its value is not read; a null data map counts as not
        // tracking.
        return map?.get("af-uinstall-tracking") != null
    }

    override fun onCreate() {
        super.onCreate()
        MainApplication
            .getAppInstance()
            .getAppComponent()
            .inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (isUninstallTracking(remoteMessage.data)) return
        if (!featureToggle.isEnabled()) return
        coordinators.firstOrNull {
            it.accepts(remoteMessage)
        }?.handle(remoteMessage) ?: Logger.logError(PushException("cannot be coordinate for this bundle: ${remoteMessage.data}"))
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        if (!featureToggle.isEnabled()) return
        firebaseTokenManager.updatePushToken(newToken)
    }
}
