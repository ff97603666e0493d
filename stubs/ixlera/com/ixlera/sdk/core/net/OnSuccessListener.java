// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.net.OnSuccessListener (not served by any registry).
package com.ixlera.sdk.core.net;

/**
 * Internal hook run by OnSuccessApiCall before the caller's success listener.
 */
public interface OnSuccessListener {
    void onSuccess();
}
