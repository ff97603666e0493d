/*
 * Callbacks a fragment uses to ask its host screen to close or follow a link. NULL is an
 * implementation that only logs an error, used while no host is attached.
 */
package com.ixlera.sdk.injector.ui;

import com.ixlera.sdk.core.utils.Lh;

public interface IInjectorContext {
    void onCloseButtonClicked();

    void onDeepLink(String link);

    void onOpenUrl(String url);

    IInjectorContext NULL = new IInjectorContext() {
        @Override
        public void onCloseButtonClicked() {
            Lh.e(this, "Context is missing!");
        }

        @Override
        public void onDeepLink(String link) {
            Lh.e(this, "Context is missing!");
        }

        @Override
        public void onOpenUrl(String url) {
            Lh.e(this, "Context is missing!");
        }
    };
}
