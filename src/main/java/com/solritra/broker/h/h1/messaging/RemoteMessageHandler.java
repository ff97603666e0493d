/*
 * Declares handle and an accepts check for a Firebase RemoteMessage.
 */
package com.solritra.broker.h.h1.messaging;

public interface RemoteMessageHandler {
    void handle(com.google.firebase.messaging.RemoteMessage remoteMessage);
    boolean accepts(com.google.firebase.messaging.RemoteMessage remoteMessage);
}
