// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.callback.InjectorSource (not served by any registry).
package com.ixlera.sdk.injector.callback;

/**
 * Which injector screen a link or close came from.
 */
public enum InjectorSource {
    BANNER,
    WALKTHROUGH
}
