/*
 * Gson model pairing a batch key with a CFD deal list read from the cfd_deals key; absent keys
 * leave the fields null.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsCfd extends BaseResponse.BaseData {

    @SerializedName("batch_key")
    public String batchKey;

    @SerializedName("cfd_deals")
    public List<DealCfd> deals;

}
