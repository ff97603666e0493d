/*
 * Base for socket requests: it defaults the payload to an empty Object and gives each request a
 * ref number.
 */
package com.solritra.broker.data.websockets.phoenix.request;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class PhoenixBaseRequest implements Serializable {
    private static AtomicInteger globalRef = new AtomicInteger(0);

    private long ref;
    Object payload;
    protected String action;
    protected String event;

    PhoenixBaseRequest() {
        this.payload = new Object();
        // Refs come from one static counter shared by every request type, so the first request
        // gets 1.
        this.ref = globalRef.addAndGet(1);
    }

    public long getRef() {
        return ref;
    }
}
