/*
 * Carries the campaign id, the campaign hash and the list of recommended products for one
 * recommendations object, filled by Gson from the keys named below.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendationData {

    @SerializedName("campaignId")
    @Expose
    private String campaignId;


    @SerializedName("campaignHash")
    @Expose
    private String campaignHash;

    /**
     * Starts as null, so a response without a recommended key leaves the list null.
     */
    @SerializedName("recommended")
    @Expose
    private List<Recommendation> recommended = null;

    /**
     * Getters are protected; RecommendationResponse, in the same package, passes these values on
     * through its public methods.
     */
    protected String getCampaignHash() {
        return campaignHash;
    }

    protected String getCampaignId() {
        return campaignId;
    }

    protected List<Recommendation> getRecommended() {
        return recommended;
    }

    public void setCampaignHash(String campaignHash){
        this.campaignHash =campaignHash;
    }

    public void setCampaignId(String campaignId){
        this.campaignId = campaignId;
    }

    public void setRecommended(List<Recommendation> recommended) {
        this.recommended = recommended;
    }

}
