/*
 * Maps lowercase image type strings from the API to constants, with UNKNOWN as the fallback.
 */
package com.ixlera.sdk.promotions.model.promotion;

public enum PromotionImageType {

    IMAGE("image"),
    THUMBNAIL("thumbnail"),
    LARGE("large"),
    UNKNOWN("UNKNOWN");

    private final String apiName;

    PromotionImageType(String status) {
        this.apiName = status;
    }

    public static boolean contains(String name) {
        return !getByApiName(name).equals(UNKNOWN);
    }

    /**
     * Comparison is case-sensitive, so "IMAGE" or null returns UNKNOWN, while "image" returns
     * IMAGE.
     */
    public static PromotionImageType getByApiName(String name) {
        for (PromotionImageType item : PromotionImageType.values()) {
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
