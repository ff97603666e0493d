/*
 * Builds a keep-alive request whose event depends on the topic: the PHOENIX topic gets
 * "heartbeat", and any other topic gets "ping".
 */
package com.solritra.broker.data.websockets.phoenix.request;

import com.solritra.broker.data.websockets.phoenix.topic.TopicType;

public class PhoenixPingRequest extends PhoenixBaseTopicRequest {

    public PhoenixPingRequest(String topic) {
        super(topic);
        this.event = topic.equals(TopicType.PHOENIX.toString()) ? "heartbeat" : "ping";
    }
}
