// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.net.OnSuccessDataListener (not served by any registry).
package com.ixlera.sdk.core.net;

/**
 * Internal hook run by OnSuccessDataApiCall with the result, before the caller's listener.
 */
public interface OnSuccessDataListener<T> {
    void onSuccess(T data);
}
