package com.solritra.broker.h.h1.messaging

import com.google.firebase.messaging.RemoteMessage
import com.ixlera.sdk.injector.Injector

public class IxleraPushHandler : RemoteMessageHandler {

    override fun handle(remoteMessage: RemoteMessage) {
        Injector.handlePushPayload(remoteMessage.data)
    }

    /**
     * Claims only payloads the Ixlera SDK recognises as its own push.
     */
    override fun accepts(remoteMessage: RemoteMessage): Boolean {
        return Injector.isIxleraPush(remoteMessage.data)
    }

}
