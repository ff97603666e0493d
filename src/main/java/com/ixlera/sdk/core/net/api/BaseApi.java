/*
 * Shared path prefix; it has no leading slash, so Retrofit resolves it relative to the base URL.
 */
package com.ixlera.sdk.core.net.api;

public interface BaseApi {

    String v4 = "v4/";

}
