/*
 * Holds the call and put counts for an asset.
 */
package com.solritra.broker.data.websockets.phoenix.response;

public class MajorityOpinionWebServiceData extends PhoenixWebServiceData {

    public String asset;
    public int call;
    public int put;

    public MajorityOpinionWebServiceData() {
        // Empty constructor for serialization
    }

    /**
     * The arguments map in order: ric goes to asset, up to call, and down to put, so ("X", 3, 1)
     * gives call 3 and put 1.
     */
    public MajorityOpinionWebServiceData(String ric, int up, int down) {
        this.asset = ric;
        this.call = up;
        this.put = down;
    }
}
