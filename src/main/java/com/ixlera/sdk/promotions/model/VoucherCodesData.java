/*
 * One voucher code entry as Gson reads it from JSON, with its code, client and pool ids,
 * timestamps and a status. Fields are filled by reflection and exposed only through getters.
 */
package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.VoucherCodeStatus;

import java.util.Date;

public class VoucherCodesData {

    @SerializedName("assignedAt")
    private Date assignedAt;

    @SerializedName("clientUuid")
    private String clientUuid;

    @SerializedName("code")
    private String code;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("expireIn")
    private Date expireIn;

    @SerializedName("poolUuid")
    private String poolUuid;

    @SerializedName("redeemAt")
    private Date redeemAt;

    /**
     * Stored as the raw JSON text; conversion to VoucherCodeStatus happens only in getStatus.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("updatedAt")
    private Date updatedAt;

    public Date getAssignedAt() {
        return assignedAt;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public String getCode() {
        return code;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getExpireIn() {
        return expireIn;
    }

    public String getPoolUuid() {
        return poolUuid;
    }

    public Date getRedeemAt() {
        return redeemAt;
    }

    /**
     * Converts the stored text on every call, so the result is whatever
     * VoucherCodeStatus.getStatus gives for it.
     */
    public VoucherCodeStatus getStatus() {
        return VoucherCodeStatus.getStatus(status);
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
