/*
 * Maps discount type strings from the API to constants, falling back to UNKNOWN when none matches.
 */
package com.ixlera.sdk.promotions.model.promotion;

public enum PromotionDiscountType {

    NONE("NONE"),
    PERCENT("PERCENT"),
    AMOUNT("AMOUNT"),
    MULTIBUY("MULTIBUY"),
    /**
     * Its api name is "2_FOR_1", so getByApiName("TWO_FOR_ONE") returns UNKNOWN.
     */
    TWO_FOR_ONE("2_FOR_1"),
    POINTS("POINTS"),
    UNKNOWN("UNKNOWN");

    private final String apiName;

    PromotionDiscountType(String status) {
        this.apiName = status;
    }

    public static boolean contains(String name) {
        return !getByApiName(name).equals(UNKNOWN);
    }

    /**
     * Null input matches no api name and returns UNKNOWN.
     */
    public static PromotionDiscountType getByApiName(String name) {
        for (PromotionDiscountType item : PromotionDiscountType.values()) {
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
