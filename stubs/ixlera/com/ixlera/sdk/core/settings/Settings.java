// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.settings.Settings (not served by any registry).
package com.ixlera.sdk.core.settings;

/**
 * SDK-wide switches. Everything starts enabled; the app or a test may turn a switch off.
 */
public class Settings {

    /**
     * Master switch: while off, Tracker drops every event.
     */
    public static final Switch sdk = new Switch(true);

    private static Settings instance;

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    /**
     * One on/off value, read as a plain field.
     */
    public static class Switch {
        public boolean enabled;

        public Switch(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
