/*
 * A promotion as Gson reads it from JSON, with its texts, images, pricing, redeem limits, dates
 * and free-form params. Discount type, status and type are stored as raw strings. Each getter call
 * converts them through PromotionDiscountType, ProfilePromotionStatus or PromotionType, and those
 * lookups fall back to UNKNOWN for null or unmatched text. Because the class implements
 * Serializable, every value it holds, including the entries in params, must be serializable for
 * Java serialization to succeed.
 */
package com.ixlera.sdk.promotions.model.promotion;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ProfilePromotion implements Serializable {

    @SerializedName("catalogIndexItems")
    private List<String> catalogIndexItems;

    @SerializedName("code")
    private String code;

    /**
     * Numeric fields are primitives, so a key missing from the JSON leaves them at 0 rather than
     * null.
     */
    @SerializedName("currentRedeemedQuantity")
    private int currentRedeemedQuantity;

    @SerializedName("description")
    private String description;

    @SerializedName("discountType")
    private String discountType;

    /**
     * Held as text here, while Promotion reads the same key as an int.
     */
    @SerializedName("discountValue")
    private String discountValue;

    @SerializedName("expireIn")
    private Date expireIn;

    @SerializedName("headline")
    private String headline;

    /**
     * Plain strings here, while Promotion reads images as PromotionImage objects.
     */
    @SerializedName("images")
    private List<String> images;

    @SerializedName("lastingTime")
    private long lastingTime;

    @SerializedName("name")
    private String name;

    /**
     * An arbitrary JSON object whose value types are chosen by Gson, so callers must check each
     * value's type before casting it.
     */
    @SerializedName("params")
    private HashMap<String, Object> params;

    @SerializedName("price")
    private long price;

    @SerializedName("redeemLimitPerClient")
    private int redeemLimitPerClient;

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

    @Nullable
    public List<String> getCatalogIndexItems() {
        return catalogIndexItems;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    public int getCurrentRedeemedQuantity() {
        return currentRedeemedQuantity;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    /**
     * A missing or unmatched value yields PromotionDiscountType.UNKNOWN rather than null.
     */
    @Nullable
    public PromotionDiscountType getDiscountType() {
        return PromotionDiscountType.getByApiName(discountType);
    }

    @Nullable
    public String getDiscountValue() {
        return discountValue;
    }

    @Nullable
    public Date getExpireIn() {
        return expireIn;
    }

    @Nullable
    public String getHeadline() {
        return headline;
    }

    @Nullable
    public List<String> getImages() {
        return images;
    }

    public long getLastingTime() {
        return lastingTime;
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

    public int getRequireRedeemedPoints() {
        return requireRedeemedPoints;
    }

    @Nullable
    public Date getStartAt() {
        return startAt;
    }

    /**
     * Matching is exact and case-sensitive, so "publish" becomes UNKNOWN.
     */
    @Nullable
    public ProfilePromotionStatus getStatus() {
        return ProfilePromotionStatus.getByApiName(status);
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
