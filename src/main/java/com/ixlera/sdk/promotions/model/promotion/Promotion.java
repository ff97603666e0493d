/*
 * A promotion as Gson reads it from JSON, with its texts, images, discount, price, activation and
 * redeem counters, dates and free-form params. The raw strings for discount type, status and type
 * are converted to enums on each getter call. Each of those lookups falls back to UNKNOWN rather
 * than returning null. The catalog list getter substitutes an empty list for a missing value, and
 * the other object getters return their fields as stored. Because the class implements
 * Serializable, every value stored in params must itself be serializable for Java serialization to
 * work.
 */
package com.ixlera.sdk.promotions.model.promotion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.content.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class Promotion extends BaseModel implements Serializable {

    /**
     * Counters and limits are primitives, so a key absent from the JSON reads as 0.
     */
    @SerializedName("activationCounter")
    private int activationCounter;

    @SerializedName("catalogIndexItems")
    private List<String> catalogIndexItems;

    @SerializedName("code")
    private String code;

    @SerializedName("currentRedeemLimit")
    private int currentRedeemLimit;

    @SerializedName("currentRedeemedQuantity")
    private int currentRedeemedQuantity;

    @SerializedName("description")
    private String description;

    @SerializedName("discountType")
    private String discountType;

    /**
     * Read as an int, so Gson fails on a JSON value that is fractional or non-numeric.
     */
    @SerializedName("discountValue")
    private int discountValue;

    @SerializedName("expireAt")
    private Date expireAt;

    @SerializedName("headline")
    private String headline;

    @SerializedName("images")
    private List<PromotionImage> images;

    @SerializedName("lastingAt")
    private Date lastingAt;

    @SerializedName("name")
    private String name;

    @SerializedName("params")
    private HashMap<String, Object> params;

    @SerializedName("price")
    private long price;

    @SerializedName("redeemLimitPerClient")
    private int redeemLimitPerClient;

    @SerializedName("redeemQuantityPerActivation")
    private int redeemQuantityPerActivation;

    @SerializedName("requireRedeemedPoints")
    private int requireRedeemedPoints;

    @SerializedName("startAt")
    private Date startAt;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    @SerializedName("uuid")
    private String uuid;

    public int getActivationCounter() {
        return activationCounter;
    }

    @NonNull
    public List<String> getCatalogIndexItems() {
        // A missing list yields a fresh empty ArrayList on every call, so items added to that
        // result are not kept in the model.
        return catalogIndexItems != null ? catalogIndexItems : new ArrayList<>();
    }

    @Nullable
    public String getCode() {
        return code;
    }

    public int getCurrentRedeemLimit() {
        return currentRedeemLimit;
    }

    public int getCurrentRedeemedQuantity() {
        return currentRedeemedQuantity;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public PromotionDiscountType getDiscountType() {
        return PromotionDiscountType.getByApiName(discountType);
    }

    public int getDiscountValue() {
        return discountValue;
    }

    @Nullable
    public Date getExpireAt() {
        return expireAt;
    }

    @Nullable
    public String getHeadline() {
        return headline;
    }

    /**
     * Returned as stored, so it is null when the JSON has no images key, unlike
     * getCatalogIndexItems.
     */
    @Nullable
    public List<PromotionImage> getImages() {
        return images;
    }

    @Nullable
    public Date getLastingAt() {
        return lastingAt;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public HashMap<String, Object> getParams() {
        return params;
    }

    public long getPrice() {
        return price;
    }

    public int getRedeemLimitPerClient() {
        return redeemLimitPerClient;
    }

    public int getRedeemQuantityPerActivation() {
        return redeemQuantityPerActivation;
    }

    public int getRequireRedeemedPoints() {
        return requireRedeemedPoints;
    }

    @Nullable
    public Date getStartAt() {
        return startAt;
    }

    /**
     * An exact, case-sensitive match against ASSIGNED, ACTIVE and REDEEMED; anything else,
     * including null, gives UNKNOWN.
     */
    @Nullable
    public PromotionStatus getStatus() {
        return PromotionStatus.getByPromotionStatus(status);
    }

    @Nullable
    public PromotionType getType() {
        return PromotionType.getByPromotionType(type);
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

}
