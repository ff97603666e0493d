package com.solritra.broker.network.socket;

/**
 * Marker type with no methods; AppSocketClient implements it.
 */
public interface SocketClient {

}
