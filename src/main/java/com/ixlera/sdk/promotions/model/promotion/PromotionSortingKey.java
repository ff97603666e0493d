/*
 * Pairs each constant with a camelCase key string, such as "expireAt" for EXPIRE_AT, returned by
 * getKey; there is no reverse lookup from text.
 */
package com.ixlera.sdk.promotions.model.promotion;

public enum PromotionSortingKey {

    EXPIRE_AT("expireAt"),
    CREATED_AT("createdAt"),
    LASTING_AT("lastingAt"),
    REQUIRE_REDEEMED_POINTS("requireRedeemedPoints"),
    UPDATED_AT("updatedAt"),
    TYPE("type");

    private final String key;

    PromotionSortingKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

}
