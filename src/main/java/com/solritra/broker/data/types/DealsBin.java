/*
 * Gson model holding a batch key plus a list of binary-option deals; absent JSON keys leave the
 * fields null.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealsBin extends BaseResponse.BaseData {

    @SerializedName("batch_key")
    public String batchKey;

    @SerializedName("binary_option_deals")
    public List<DealBin> deals;
}
