/*
 * Holds ric, end_rate and finished_at for a closed batch of deals.
 */
package com.solritra.broker.data.websockets.phoenix.response;

import java.util.Date;

public class CloseDealBatchWebServiceData extends PhoenixWebServiceData {

    public String ric;
    public double end_rate;
    public Date finished_at;

}
