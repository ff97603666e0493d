// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.listeners.ActionListener (not served by any registry).
package com.ixlera.sdk.core.listeners;

/**
 * Callback without data, e.g. the success of a call whose result is dropped.
 */
public interface ActionListener {
    void onAction();
}
