/*
 * Builds a phx_join request for a topic that it stores itself, and it keeps the default empty
 * payload.
 */
package com.solritra.broker.data.websockets.phoenix.request;

public class PhoenixJoinTopicRequest extends PhoenixBaseRequest {

    private static final String EVENT = "phx_join";

    protected String topic;


    public PhoenixJoinTopicRequest(String topic) {
        this.topic = topic;
        this.event = EVENT;
    }
}
