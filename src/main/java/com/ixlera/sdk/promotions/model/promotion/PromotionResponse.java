/*
 * Gson turns the JSON "data" array into the Promotion list and the "meta" object into
 * PromotionMetadata, and the getters return both as stored.
 */
package com.ixlera.sdk.promotions.model.promotion;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PromotionResponse {

    @SerializedName("meta")
    private PromotionMetadata promotionMetadata;

    @SerializedName("data")
    private List<Promotion> promotions;

    @NonNull
    public PromotionMetadata getPromotionMetadata() {
        return promotionMetadata;
    }

    @NonNull
    public List<Promotion> getPromotions() {
        return promotions;
    }
}
