/*
 * Wraps the recommendations object inside the response content, which Gson fills from the
 * recommendations key.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationContent {

    @SerializedName("recommendations")
    @Expose
    private RecommendationData recommendations;

    /**
     * Protected, so RecommendationResponse can reach it from the same package while outside
     * callers cannot.
     */
    protected RecommendationData getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(RecommendationData recommendations){
        this.recommendations = recommendations;
    }

}
