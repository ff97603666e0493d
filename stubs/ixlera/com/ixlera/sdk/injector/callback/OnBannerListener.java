// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.callback.OnBannerListener (not served by any registry).
package com.ixlera.sdk.injector.callback;

/**
 * Reacts to a banner being shown or closed. Both callbacks do nothing unless overridden.
 */
public abstract class OnBannerListener {

    /**
     * A listener that does nothing, used instead of null.
     */
    public static final OnBannerListener NULL = new OnBannerListener() {
    };

    /**
     * Fires when a banner screen has been presented.
     */
    public void onPresented() {
    }

    /**
     * Fires when a banner screen has been closed.
     */
    public void onClosed() {
    }
}
