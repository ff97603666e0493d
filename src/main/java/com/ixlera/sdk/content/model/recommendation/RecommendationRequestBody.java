/*
 * Builds the JSON body of a recommendation request, which holds only the product id sent under the
 * key product:retailer_part_no.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for recommendations
 */
public final class RecommendationRequestBody implements Serializable {

    @SerializedName("product:retailer_part_no")
    @Expose
    String productId;

    /**
     * Returns this so calls can be chained onto the constructor.
     */
    public RecommendationRequestBody setProductId(String productId) {
        this.productId = productId;
        return this;
    }
}
