/*
 * One promotion image as Gson reads it: a url, plus a type string that getType converts to
 * PromotionImageType on each call.
 */
package com.ixlera.sdk.promotions.model.promotion;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionImage implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    @Nullable
    public PromotionImageType getType() {
        return PromotionImageType.getByApiName(type);
    }

    public String getUrl() {
        return url;
    }

}
