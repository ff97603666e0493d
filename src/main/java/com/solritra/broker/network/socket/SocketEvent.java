/*
 * Kinds of event passed to SocketEventListener.onEvent; each kind fixes the payload type the
 * receiver casts to.
 */
package com.solritra.broker.network.socket;

public enum SocketEvent {
  SUBSCRIBED,
  RECEIVED_DATA,
  ERROR
}
