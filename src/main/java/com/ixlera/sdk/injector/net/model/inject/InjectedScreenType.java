/*
 * Screen types that can be injected, resolved from their API string.
 */
package com.ixlera.sdk.injector.net.model.inject;

public enum InjectedScreenType {

    WALKTHROUGH("walkthrough"),

    UNKNOWN("unknown");

    private final String apiName;

    InjectedScreenType(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    /**
     * Only "walkthrough" yields true; null, other strings and "unknown" yield false.
     */
    public static boolean contains(String type) {
        return !getByApiName(type).equals(UNKNOWN);
    }

    /**
     * The comparison is case-sensitive; no match returns UNKNOWN instead of null.
     */
    public static InjectedScreenType getByApiName(String type) {
        for (InjectedScreenType screenType : InjectedScreenType.values()) {
            if (screenType.getApiName().equals(type)) {
                return screenType;
            }
        }

        return UNKNOWN;
    }
}
