package com.ixlera.sdk.event.model.ai;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * Base class for product-related events.
 * If an event describes some interaction based on product, ProductEvent class should be used.
 */
public class ProductEvent extends Event {

    /**
     * Creates ProductEvent with provided basic parameters.
     * If the product's price and other details such as SKU, categories or images are known,
     * they should be added to the ProductEvent parameters when it is created.
     *
     * @param type event type
     * @param action event action
     * @param productId identifier of the product
     * @param name name of the product
     * @param params an instance of additional parameters
     */
    public ProductEvent(String type, String action, String productId, String name, TrackerParams params) {
        // The reserved-key check below reads this.params, so it must run after the base
        // constructor has taken in the caller's params.
        super(type, action, params);
        // Throws IllegalArgumentException if the caller's params hold any reserved key. This
        // includes category and url, which may only be set through the setters. The check must
        // come before the puts below, or it would trip on them.
        for (Params param : Params.values()) {
            if (this.params.containsKey(param.getKeyName())) {
                throw new IllegalArgumentException("Param key: " + param + " is reserved for this type of event. Please choose different key name.");
            }
        }
        this.params.put(Params.PRODUCT_ID.getKeyName(), productId);
        this.params.put(Params.NAME.getKeyName(), name);
    }

    /**
     * Set product's category
     * @param category product's category
     */
    public void setCategory(String category) {
        this.params.put(Params.CATEGORY.getKeyName(), category);
    }

    /**
     * Set product's url
     * @param url product's url
     */
    public void setUrl(String url) {
        this.params.put(Params.URL.getKeyName(), url);
    }

    private enum Params {
        PRODUCT_ID("productId"),
        NAME("name"),
        CATEGORY("category"),
        URL("url");

        private final String keyName;

        Params(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }
}
