package com.ixlera.sdk.injector.net.model.inject.page;

/**
 * Indicates position of the element on horizontal axis
 */
public enum Alignment {
    /**
     * Align element to the left
     */
    LEFT("LEFT"),
    /**
     * Align element to the right
     */
    RIGHT("RIGHT"),
    /**
     * Used when element's position is unknown
     */
    UNKNOWN("UNKNOWN");

    private final String apiName;

    Alignment(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Creates instance of this enum for given parameter
     *
     * @param apiName - String form
     * @return instance of Alignment
     */
    public static Alignment getAlignment(String apiName) {
        // Exact, case-sensitive match against the API names, so "left" or null matches nothing and
        // falls through to UNKNOWN.
        for (Alignment alignment : Alignment.values()) {
            if (alignment.getApiName().equals(apiName)) {
                return alignment;
            }
        }
        // Unmatched names never throw; callers get UNKNOWN instead.
        return UNKNOWN;
    }

    /**
     * Gets element's position
     *
     * @return String representation of element's position
     */
    public String getApiName() {
        return apiName;
    }
}
