// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.listeners.OnLocationUpdateListener (not served by any registry).
package com.ixlera.sdk.core.listeners;

/**
 * Told when the SDK wants the app to report the device location.
 */
public interface OnLocationUpdateListener {

    void onLocationUpdateRequired();

    /**
     * Used when the builder is given no listener.
     */
    OnLocationUpdateListener NULL = new OnLocationUpdateListener() {
        @Override
        public void onLocationUpdateRequired() {
        }
    };
}
