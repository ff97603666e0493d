// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.listeners.DataActionListener (not served by any registry).
package com.ixlera.sdk.core.listeners;

/**
 * Callback that receives one value, e.g. a call's result or its ApiError.
 */
public interface DataActionListener<T> {
    void onDataAction(T data);
}
