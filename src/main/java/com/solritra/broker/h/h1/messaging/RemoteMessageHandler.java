package com.solritra.broker.h.h1.messaging;

/**
 * Two separate calls per message: accepts decides, handle processes.
 */
public interface RemoteMessageHandler {
    void handle(com.google.firebase.messaging.c_2 remoteMessage);
    boolean accepts(com.google.firebase.messaging.c_2 remoteMessage);
}
