/*
 * Gson reads the JSON "data" array into a list of VoucherCodesData, which getData returns as
 * stored.
 */
package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherCodesResponse {

    @SerializedName(value = "data")
    private List<VoucherCodesData> data;

    public List<VoucherCodesData> getData() {
        return data;
    }
}
