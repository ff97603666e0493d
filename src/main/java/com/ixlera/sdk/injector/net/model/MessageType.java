/*
 * Message kinds known to the API, resolved from their API string.
 */
package com.ixlera.sdk.injector.net.model;

public enum MessageType {
    DYNAMIC_CONTENT("dynamic-content"),
    STATIC_CONTENT("static-content"),
    UNKNOWN("unknown");

    private final String apiName;

    MessageType(String apiName) {
        this.apiName = apiName;
    }

    /**
     * True only for "dynamic-content" or "static-content"; null, other strings and "unknown" give
     * false.
     */
    public static boolean contains(String type) {
        return !getByApiName(type).equals(UNKNOWN);
    }

    /**
     * Returns the first constant whose API name equals the argument exactly, else UNKNOWN.
     */
    public static MessageType getByApiName(String apiName) {
        for (MessageType messageType: MessageType.values()) {
            if (messageType.getApiName().equals(apiName)) {
                return messageType;
            }
        }

        return UNKNOWN;
    }

    public String getApiName() {
        return apiName;
    }
}
