/*
 * Cart event of type "removed-from-cart" that hands the SKU, unit price and quantity to CartEvent,
 * which rejects caller params using reserved keys; the short constructor passes null params.
 */
package com.ixlera.sdk.event.model.products.cart;

import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.model.UnitPrice;

public final class RemovedFromCartEvent extends CartEvent {
    public RemovedFromCartEvent(String uid, String sku, UnitPrice unitPrice, int quantity) {
        this(uid, sku, unitPrice, quantity, null);
    }

    public RemovedFromCartEvent(String uid, String sku, UnitPrice unitPrice, int quantity, TrackerParams params) {
        super("removed-from-cart", uid, sku, unitPrice, quantity, params);
    }
}
