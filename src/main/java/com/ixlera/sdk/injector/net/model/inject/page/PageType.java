package com.ixlera.sdk.injector.net.model.inject.page;

/**
 * Indicates page type passed in API.
 */
public enum PageType {
    /**
     * Page with color as background
     */
    COLOR_AS_BACKGROUND("color_as_background"),
    /**
     * Page with image as background
     */
    IMAGE_AS_BACKGROUND("image_as_background"),
    /**
     * Page with image as background and texts atop of image
     */
    IMAGE_TEXT_ATOP("image_with_text_atop"),
    /**
     * Page with image and texts below of image
     */
    IMAGE_TEXT_BELOW("image_with_text_below"),
    /**
     * Used when type passed in API call is invalid or unknown
     */
    UNKNOWN("unknown");

    /**
     * Constant order matters: BasePage parcels page types by ordinal.
     */
    private final String apiName;

    PageType(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Checks given type corresponds to any existing type
     *
     * @param type String representation of type
     * @return value indicating whether type exists
     */
    public static boolean contains(String type) {
        // contains("unknown") is false, because that name maps to UNKNOWN itself.
        return !getPageType(type).equals(UNKNOWN);
    }

    /**
     * Creates instance of PageType for given parameter
     *
     * @param apiName - String representation of page
     * @return instance of PageType
     */
    public static PageType getPageType(String apiName) {
        // Exact, case-sensitive match. Null or unmatched input returns UNKNOWN.
        for (PageType type : PageType.values()) {
            if (type.getApiName().equals(apiName)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Gets page type
     *
     * @return String representation of page type
     */
    public String getApiName() {
        return apiName;
    }
}
