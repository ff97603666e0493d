/*
 * Maps promotion status strings from the API to constants, with UNKNOWN as the fallback for text
 * that matches none of them.
 */
package com.ixlera.sdk.promotions.model.promotion;

public enum ProfilePromotionStatus {

    DRAFT("DRAFT"),
    PUBLISH("PUBLISH"),
    HIDDEN("HIDDEN"),
    UNKNOWN("UNKNOWN");

    private final String apiName;

    ProfilePromotionStatus(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Also false for the literal "UNKNOWN", because that text maps to the fallback constant.
     */
    public static boolean contains(String name) {
        return !getByApiName(name).equals(UNKNOWN);
    }

    /**
     * A linear, case-sensitive scan. Null never equals an api name, so null input also returns
     * UNKNOWN.
     */
    public static ProfilePromotionStatus getByApiName(String name) {
        for (ProfilePromotionStatus item : ProfilePromotionStatus.values()) {
            if (item.getApiName().equals(name)) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public String getApiName() {
        return apiName;
    }
}
