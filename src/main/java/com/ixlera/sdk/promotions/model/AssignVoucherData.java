/*
 * Holds the voucher record returned after assigning a voucher code. Gson fills the private fields
 * from the JSON keys named in each @SerializedName, and the class exposes them only through
 * getters, with no setters.
 */
package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Any key absent from the JSON leaves its field null.
 */
public class AssignVoucherData {

    @SerializedName("assignedAt")
    private Date assignedAt;

    @SerializedName("code")
    private String code;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("expireIn")
    private Date expireIn;

    @SerializedName("redeemAt")
    private Date redeemAt;

    @SerializedName("updatedAt")
    private Date updatedAt;

    public Date getAssignedAt() {
        return assignedAt;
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

    public Date getRedeemAt() {
        return redeemAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
