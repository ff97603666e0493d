/*
 * Sort directions for API queries, each carrying the lowercase token that getOrder returns.
 */
package com.ixlera.sdk.core.types.enums;

public enum ApiQuerySortingOrder {
    ASCENDING("asc"),
    DESCENDING("desc");

    private final String order;

    ApiQuerySortingOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
