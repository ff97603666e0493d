/*
 * Gson reads the JSON "data" object into a ProfilePromotionData, which getData returns; it is null
 * when the key is absent.
 */
package com.ixlera.sdk.promotions.model.promotion;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class ProfilePromotionResponse {

    @SerializedName("data")
    private ProfilePromotionData data;

    @Nullable
    public ProfilePromotionData getData() {
        return data;
    }
}
