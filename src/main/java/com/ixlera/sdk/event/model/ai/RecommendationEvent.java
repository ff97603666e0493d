package com.ixlera.sdk.event.model.ai;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * Base class for recommendation events.
 * If an event describes some interaction based on recommendation, RecommendationEvent class should be used.
 */
public class RecommendationEvent extends Event {

    /**
     * Creates RecommendationEvent with provided basic parameters.
     * If the product's price and other details such as SKU, categories or images are known,
     * they should be added to the RecommendationEvent parameters when it is created.
     *
     * @param type event type
     * @param action event action
     * @param productId identifier of the product
     * @param name name of the product
     * @param campaignId campaign identifier that will be tracked
     * @param campaignHash campaign hash that will be tracked
     * @param params an instance of additional parameters
     */
    public RecommendationEvent(String type, String action, String productId, String name, String campaignId, String campaignHash, TrackerParams params) {
        // The check below reads this.params, so it runs after the base constructor has taken in
        // the caller's params.
        super(type, action, params);
        // Rejects params that already hold any of the six reserved keys, category and url
        // included; those two may only be set later through the setters. It must precede the puts,
        // which would otherwise trip it.
        for (Params param : Params.values()) {
            if (this.params.containsKey(param.getKeyName())) {
                throw new IllegalArgumentException("Param key: " + param + " is reserved for this type of event. Please choose different key name.");
            }
        }
        // Written after the check, so these values cannot be replaced by anything in the caller's
        // params.
        this.params.put(Params.PRODUCT_ID.getKeyName(), productId);
        this.params.put(Params.NAME.getKeyName(), name);
        this.params.put(Params.CAMPAIGN_ID.getKeyName(), campaignId);
        this.params.put(Params.CAMPAIGN_HASH.getKeyName(), campaignHash);
    }

    /**
     * Set product's category
     * @param category product's category
     */
    public void setCategory(String category) {
        this.params.put(RecommendationEvent.Params.CATEGORY.getKeyName(), category);
    }

    /**
     * Set product's url
     * @param url product's url
     */
    public void setUrl(String url) {
        this.params.put(RecommendationEvent.Params.URL.getKeyName(), url);
    }

    private enum Params {
        PRODUCT_ID("productId"),
        NAME("name"),
        CATEGORY("category"),
        URL("url"),
        CAMPAIGN_ID("campaignId"),
        CAMPAIGN_HASH("campaignHash");

        private final String keyName;

        Params(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }
}
