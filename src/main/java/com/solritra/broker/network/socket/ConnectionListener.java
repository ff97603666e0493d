/*
 * Callbacks for a socket connection opening, closing with a code and reason, or failing.
 */
package com.solritra.broker.network.socket;

public interface ConnectionListener {
  void onConnected();

  void onDisconnected(int code, String reason);

  void onError(Throwable error);
}
