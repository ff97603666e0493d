/*
 * An immutable key and value pair that Gson writes out under the JSON keys "key" and "value".
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

public final class ActivatePromotion {

    @SerializedName("key")
    private final String key;

    @SerializedName("value")
    private final String value;

    public ActivatePromotion(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
