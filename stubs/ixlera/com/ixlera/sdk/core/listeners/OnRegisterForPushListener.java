// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.listeners.OnRegisterForPushListener (not served by any registry).
package com.ixlera.sdk.core.listeners;

/**
 * Told when the client identity changed and the push token should be registered again.
 */
public interface OnRegisterForPushListener {

    void onRegisterForPushRequired();

    /**
     * Used when the builder is given no listener.
     */
    OnRegisterForPushListener NULL = new OnRegisterForPushListener() {
        @Override
        public void onRegisterForPushRequired() {
        }
    };
}
