/*
 * Builds a request on the CFD topic with event close, and its payload carries one deal uuid.
 */
package com.solritra.broker.data.websockets.phoenix.request;

import com.solritra.broker.data.websockets.phoenix.topic.TopicType;

public class PhoenixCloseDealCfdRequest extends PhoenixBaseTopicRequest {

    /**
     * This string is also a key in PhoenixSocketResponseListener's reply map.
     */
    private static final String EVENT_CLOSE_DEAL = "close";

    public PhoenixCloseDealCfdRequest(String dealUuid) {
        super(TopicType.CFD.toString());
        payload = new Payload(dealUuid);
        event = EVENT_CLOSE_DEAL;
    }

    protected class Payload {
        String uuid;

        Payload(String uuid) {
            this.uuid = uuid;
        }
    }

}
