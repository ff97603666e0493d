// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.callback.OnInjectorListener (not served by any registry).
package com.ixlera.sdk.injector.callback;

/**
 * Implemented by the app's Application to handle links from banners and walkthroughs itself.
 * Returning true closes the screen the link came from.
 */
public interface OnInjectorListener {

    boolean onDeepLink(InjectorSource source, String deepLink);

    boolean onOpenUrl(InjectorSource source, String url);
}
