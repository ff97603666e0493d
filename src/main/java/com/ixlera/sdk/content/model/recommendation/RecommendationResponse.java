/*
 * Models the recommendation response that Gson parses: uuid, slug and schema are top-level keys,
 * while the campaign data and the product list sit under content.recommendations.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendationResponse {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("schema")
    @Expose
    private String schema;
    @SerializedName("content")
    @Expose
    private RecommendationContent content;

    /**
     * Walks content, then its recommendations object, and throws NullPointerException if the JSON
     * lacked either one, since neither step checks for null.
     */
    public String getCampaignHash() {
        return content.getRecommendations().getCampaignHash();
    }

    public String getCampaignId() {
        return content.getRecommendations().getCampaignId();
    }

    public RecommendationContent getContent() {
        return content;
    }

    /**
     * Returns the recommended list itself, which is null when the key was absent, and fails like
     * getCampaignHash when content or recommendations is missing.
     */
    public List<Recommendation> getRecommendations() {
        return content.getRecommendations().getRecommended();
    }

    public String getSchema() {
        return schema;
    }

    public String getSlug() {
        return slug;
    }

    public String getUuid() {
        return uuid;
    }

    public void setContent(RecommendationContent content) {
        this.content = content;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
