/*
 * Holds one server-supplied now timestamp.
 */
package com.solritra.broker.data.websockets.phoenix.response;

import java.util.Date;

public class SyncTimeWebServiceData extends PhoenixWebServiceData {

    public Date now;

}
