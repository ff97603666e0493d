/*
 * Callbacks for a socket opening, closing with a code and reason, failing, or delivering
 * PhoenixWebServiceData tagged with its topic type and topic name.
 */
package com.solritra.broker.network.socket;

import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData;
import com.solritra.broker.data.websockets.phoenix.topic.TopicType;

public interface SocketDataListener {

  void onOpened();

  void onData(TopicType type, String topic, PhoenixWebServiceData data);

  void onClosed(int code, String reason);

  void onFailure(Throwable t);

}
