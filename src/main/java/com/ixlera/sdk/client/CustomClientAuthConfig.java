/*
 * Validates a base URL against Android's WEB_URL pattern and stores it with a trailing slash.
 */
package com.ixlera.sdk.client;

import android.util.Patterns;

public class CustomClientAuthConfig {

    private final String baseURL;

    public CustomClientAuthConfig(String baseURL) {
        if (!Patterns.WEB_URL.matcher(baseURL).matches()) {
            throw new IllegalArgumentException("Base URL is invalid.");
        }

        // Appends '/' only when missing: "api" becomes "api/".
        this.baseURL = baseURL.charAt(baseURL.length() - 1) == '/' ? baseURL : baseURL + '/';
    }

    public String getBaseURL() {
        return baseURL;
    }
}
