/*
 * Content kinds known to the API, looked up by their API string.
 */
package com.ixlera.sdk.injector.net.model;

public enum ContentType {

    TEMPLATE_BANNER("template-banner"),

    SIMPLE_PUSH("simple-push"),

    SILENT_COMMAND("silent-command"),

    SILENT_SDK_COMMAND("silent-sdk-command"),

    UNKNOWN("unknown");

    private final String apiName;

    ContentType(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Returns false for null, for unmatched strings and also for the literal "unknown", since that
     * maps to UNKNOWN.
     */
    public static boolean contains(String type) {
        return !getByApiName(type).equals(UNKNOWN);
    }

    /**
     * The match is exact and case-sensitive, so "Simple-Push" returns UNKNOWN.
     */
    public static ContentType getByApiName(String type) {
        for (ContentType contentType : ContentType.values()) {
            if (contentType.getApiName().equals(type)) {
                return contentType;
            }
        }

        return UNKNOWN;
    }

    public String getApiName() {
        return apiName;
    }
}
