// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.settings.GeneralSettings (not served by any registry).
package com.ixlera.sdk.core.settings;

/**
 * General session settings.
 */
public class GeneralSettings {

    private static GeneralSettings instance;

    /**
     * Seconds before the token expiry at which a refresh becomes due.
     */
    private final int minTokenRefreshInterval = 300;

    public static GeneralSettings getInstance() {
        if (instance == null) {
            instance = new GeneralSettings();
        }
        return instance;
    }

    public int getMinTokenRefreshInterval() {
        return minTokenRefreshInterval;
    }
}
