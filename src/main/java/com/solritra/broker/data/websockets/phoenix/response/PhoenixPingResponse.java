/*
 * Holds the now timestamp that is parsed from the response member of a ping reply.
 */
package com.solritra.broker.data.websockets.phoenix.response;

import java.util.Date;

public class PhoenixPingResponse extends PhoenixWebServiceData {

    public Date now;

}
