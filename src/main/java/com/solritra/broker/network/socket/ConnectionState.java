/*
 * Lifecycle states that AppSocketClient tracks for its WebSocket connection.
 */
package com.solritra.broker.network.socket;

public enum ConnectionState {
  CONNECTED,
  CONNECTING,
  DISCONNECTING,
  DISCONNECTED,
}
