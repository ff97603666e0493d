/*
 * Receives connection changes and typed events with an untyped payload; QuoteSocketClient
 * implements it to fan events out.
 */
package com.solritra.broker.network.socket;

public interface SocketEventListener {
  void onConnected();

  void onDisconnected(int code, String reason);

  void onEvent(SocketEvent event, Object data);

  void onError(Throwable throwable);
}
