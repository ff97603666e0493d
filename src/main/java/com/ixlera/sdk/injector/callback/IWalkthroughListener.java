/*
 * Callbacks for a walkthrough's load, load failure, presentation and close.
 */
package com.ixlera.sdk.injector.callback;

import com.ixlera.sdk.error.ApiError;

interface IWalkthroughListener {
    void onClosed();

    void onLoaded();

    void onLoadingError(ApiError apiError);

    void onPresented();

}
