package com.ixlera.sdk.injector.callback;

import com.ixlera.sdk.error.ApiError;

/**
 * A class which is used to react to a Walkthrough state.
 */
public abstract class OnWalkthroughListener implements IWalkthroughListener {

    /**
     * A default implementation of a listener. It does nothing.
     */
    public static OnWalkthroughListener NULL = new OnWalkthroughListener() {
        // Every callback is an empty override. WalkthroughBroadcastReceiver falls back to this
        // instance when given a null listener, and it only ever calls onPresented and onClosed.
        @Override
        public void onClosed() {
        }

        @Override
        public void onLoaded() {
        }

        @Override
        public void onLoadingError(ApiError apiError) {
        }

        @Override
        public void onPresented() {
        }
    };

    /**
     * Fires when Walkthrough screen has been closed.
     */
    @Override
    public void onClosed() {
    }

    /**
     * Fires when Walkthrough has been loaded.
     */
    @Override
    public void onLoaded() {
    }

    /**
     * Fires when an error occurs related to loading the Walkthrough.
     *
     * @param apiError error object regarding request error
     */
    @Override
    public void onLoadingError(ApiError apiError) {
    }

    /**
     * Fires when Walkthrough screen has been presented.
     */
    @Override
    public void onPresented() {
    }
}
