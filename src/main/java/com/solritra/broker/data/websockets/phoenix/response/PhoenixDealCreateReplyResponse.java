/*
 * Holds the uuid that is parsed from the response member of a deal-create reply.
 */
package com.solritra.broker.data.websockets.phoenix.response;

public class PhoenixDealCreateReplyResponse extends PhoenixWebServiceData {

    public String uuid;

}
