/*
 * Maps promotion type strings from the API to constants, with UNKNOWN for anything unmatched.
 */
package com.ixlera.sdk.promotions.model.promotion;

public enum PromotionType {

    GENERAL("GENERAL"),
    CUSTOM("CUSTOM"),
    MEMBERS_ONLY("MEMBERS_ONLY"),
    UNKNOWN("UNKNOWN");

    private final String type;

    PromotionType(String type) {
        this.type = type;
    }

    public static boolean contains(String type) {
        return !getByPromotionType(type).equals(UNKNOWN);
    }

    /**
     * Case-sensitive, so "general" or null yields UNKNOWN, and so does the literal "UNKNOWN",
     * which is why contains reports false for it.
     */
    public static PromotionType getByPromotionType(String type) {
        for (PromotionType item : PromotionType.values()) {
            if (item.getType().equals(type)) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public String getType() {
        return type;
    }
}
