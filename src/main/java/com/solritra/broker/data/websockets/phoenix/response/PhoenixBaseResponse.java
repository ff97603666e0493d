/*
 * Holds the fixed topic, ref and event of a socket response. The ref is a boxed Long and may be
 * null.
 */
package com.solritra.broker.data.websockets.phoenix.response;

import com.solritra.broker.data.websockets.phoenix.topic.Topic;

public class PhoenixBaseResponse extends PhoenixWebServiceData {

    public final Topic topic;
    public final Long ref;
    public final String event;

    public PhoenixBaseResponse(Topic topic, Long ref, String event) {
        this.topic = topic;
        this.ref = ref;
        this.event = event;
    }


    /**
     * This is an empty abstract parent for typed data classes.
     */
    public abstract static class BaseData extends PhoenixWebServiceData {
    }

}
