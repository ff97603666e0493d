// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.IxleraPushKeys (not served by any registry).
package com.ixlera.sdk.injector;

/**
 * Keys of an Ixlera push data payload, plus the issuer value that marks a payload as Ixlera's.
 * A payload looks like {issuer: "Ixlera", messageType: "dynamic-content",
 * contentType: "template-banner", content: "{...json...}"}.
 */
public enum IxleraPushKeys {
    ISSUER("issuer"),
    MESSAGE_TYPE("messageType"),
    CONTENT_TYPE("contentType"),
    CONTENT("content"),
    /**
     * Not a key: the value of the issuer key in Ixlera's own pushes.
     */
    IXLERA_ISSUER("Ixlera");

    private final String apiKey;

    IxleraPushKeys(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * True for the payload keys the SDK itself reads (issuer, messageType, contentType, content).
     */
    public static boolean isIxleraKey(String key) {
        for (IxleraPushKeys value : values()) {
            if (value != IXLERA_ISSUER && value.getApiKey().equals(key)) {
                return true;
            }
        }
        return false;
    }
}
