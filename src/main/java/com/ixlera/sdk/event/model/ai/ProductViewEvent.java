package com.ixlera.sdk.event.model.ai;

import com.ixlera.sdk.event.TrackerParams;

/**
 * ProductViewEvent is an event that defines when the user’s attention has been drawn to a certain product.
 *
 * <p><br>Sample usage:</p>
 *
 * <pre>{@code
 * TrackerParams params = new TrackerParams();
 * params.put("category", "Clothes");
 *
 * ProductViewEvent productViewEvent = new ProductViewEvent("product.view", "SKU0001", "Item Name", params);
 *
 * Ixlera.trackEvent(productViewEvent);
 * }</pre>
 */
public final class ProductViewEvent extends ProductEvent {

    /**
     * Creates an ProductViewEvent with provided basic parameters.
     * If the product's price and other details such as SKU, categories or images are known,
     * they should be added to the ProductEvent parameters when it is created.
     *
     * @param action event action
     * @param productId identifier of the product
     * @param name name of the product
     */
    public ProductViewEvent(String action, String productId, String name) {
        // Delegates with null params.
        this(action, productId, name, null);
    }

    /**
     * Creates an ProductViewEvent with provided basic parameters.
     * If the product's price and other details such as SKU, categories or images are known,
     * they should be added to the ProductEvent parameters when it is created.
     *
     * @param action event action
     * @param productId identifier of the product
     * @param name name of the product
     * @param params an instance of additional parameters
     */
    public ProductViewEvent(String action, String productId, String name, TrackerParams params) {
        // The type is fixed to "product-view" and only the action is free. Params go through
        // ProductEvent's reserved-key check, so a productId, name, category or url key in them
        // makes this constructor throw IllegalArgumentException.
        super("product-view", action, productId, name, params);
    }

}
