/*
 * Holds the left, limit and amount counts together with a Status, which has six lowercase
 * constants.
 */
package com.solritra.broker.data.websockets.phoenix.response;

public class FreeDealsWebServiceData extends PhoenixWebServiceData {

    public long left;
    public long limit;
    public long amount;
    public Status status;

    public enum Status {
        issued,
        activated,
        closed,
        canceled,
        declined,
        revoked
    }
}
