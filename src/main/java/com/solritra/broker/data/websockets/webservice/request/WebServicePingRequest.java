/*
 * Serializable ping message whose public action field starts as "ping".
 */
package com.solritra.broker.data.websockets.webservice.request;

import java.io.Serializable;

public class WebServicePingRequest implements Serializable {
    private static final String ACTION = "ping";

    public String action = ACTION;
}
