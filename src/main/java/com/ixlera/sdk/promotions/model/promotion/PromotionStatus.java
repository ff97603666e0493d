/*
 * Maps promotion status strings from the API to ASSIGNED, ACTIVE or REDEEMED, with UNKNOWN as the
 * fallback.
 */
package com.ixlera.sdk.promotions.model.promotion;

public enum PromotionStatus {

    ASSIGNED("ASSIGNED"),
    ACTIVE("ACTIVE"),
    REDEEMED("REDEEMED"),
    UNKNOWN("UNKNOWN");

    private final String status;

    PromotionStatus(String status) {
        this.status = status;
    }

    /**
     * Returns false for null, for unmatched text and for the literal "UNKNOWN".
     */
    public static boolean contains(String name) {
        return !getByPromotionStatus(name).equals(UNKNOWN);
    }

    /**
     * A linear scan of values() using case-sensitive equals.
     */
    public static PromotionStatus getByPromotionStatus(String name) {
        for (PromotionStatus item : PromotionStatus.values()) {
            if (item.getStatus().equals(name)) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public String getStatus() {
        return status;
    }
}
