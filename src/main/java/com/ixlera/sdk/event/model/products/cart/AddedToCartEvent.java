/*
 * Cart event of type "added-to-cart" that hands the SKU, final unit price and quantity to
 * CartEvent, which stores them under reserved keys; the short constructor passes null params.
 */
package com.ixlera.sdk.event.model.products.cart;

import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.model.UnitPrice;

public final class AddedToCartEvent extends CartEvent {
    public AddedToCartEvent(String uid, String sku, UnitPrice finalUnitPrice, int quantity) {
        this(uid, sku, finalUnitPrice, quantity, null);
    }

    public AddedToCartEvent(String uid, String sku, UnitPrice finalUnitPrice, int quantity, TrackerParams params) {
        super("added-to-cart", uid, sku, finalUnitPrice, quantity, params);
    }
}
