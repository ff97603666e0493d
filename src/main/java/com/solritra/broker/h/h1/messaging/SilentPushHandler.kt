package com.solritra.broker.h.h1.messaging

import com.google.firebase.messaging.RemoteMessage
import com.ixlera.sdk.injector.Injector

public class SilentPushHandler : RemoteMessageHandler {

    override fun handle(remoteMessage: RemoteMessage) {
        Injector.getSilentCommand(remoteMessage.data)
    }

    /**
     * Claims the message only when the Ixlera SDK treats its data as a silent command.
     */
    override fun accepts(remoteMessage: RemoteMessage): Boolean {
        return Injector.isSilentCommand(remoteMessage.data)
    }

}
