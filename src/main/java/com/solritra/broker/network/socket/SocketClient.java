package com.solritra.broker.network.socket;

import okhttp3.Request;

/**
 * What the socket clients (AppSocketClient, PhoenixSocketClient, OracleSocketClient) share: open
 * a connection for a request, close it, and report either change to their listener.
 */
public interface SocketClient {

  void connect(Request request);

  void disconnect();

  void notifyConnected();

  void notifyDisconnected();

}
