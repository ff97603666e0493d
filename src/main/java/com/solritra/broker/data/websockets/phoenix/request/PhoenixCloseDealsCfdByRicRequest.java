/*
 * Builds a request on the CFD topic with event close_all, and its payload carries a ric and a deal
 * type.
 */
package com.solritra.broker.data.websockets.phoenix.request;

import com.solritra.broker.data.websockets.phoenix.topic.TopicType;

public class PhoenixCloseDealsCfdByRicRequest extends PhoenixBaseTopicRequest {

    /**
     * This string matches a key in PhoenixSocketResponseListener's reply map, where the reply
     * parses as PhoenixBaseReplyPayload.
     */
    private static final String EVENT_CLOSE_DEALS = "close_all";

    public PhoenixCloseDealsCfdByRicRequest(String ric, String dealType) {
        super(TopicType.CFD.toString());
        payload = new Payload(ric, dealType);
        event = EVENT_CLOSE_DEALS;
    }

    protected class Payload {
        public String ric;
        public String deal_type;

        Payload(String ric, String dealType) {
            this.ric = ric;
            this.deal_type = dealType;
        }
    }

}
