// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.settings.TrackerSettings (not served by any registry).
package com.ixlera.sdk.core.settings;

/**
 * Tracker switches: auto-tracking events and all other events are gated separately.
 */
public class TrackerSettings {

    public static final Settings.Switch autoTracking = new Settings.Switch(true);

    public static final Settings.Switch tracking = new Settings.Switch(true);
}
