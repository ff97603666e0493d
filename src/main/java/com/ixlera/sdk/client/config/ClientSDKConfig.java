/*
 * Holds one shared client configuration, created lazily, that starts with the base URL reported by
 * the inherited service configuration and lets callers replace it. getInstance builds the object
 * on its first call and returns that same object on every later call.
 */
package com.ixlera.sdk.client.config;

import com.ixlera.sdk.core.config.ServiceConfig;

public class ClientSDKConfig extends ServiceConfig implements IClientSDKConfig {

    private static ClientSDKConfig instance;

    private String baseURL;

    private ClientSDKConfig() {
        super();
        // Copies the parent's value once, at construction. After that, setBaseURL changes only
        // this field, and getBaseURL returns this field instead of asking the parent again.
        this.baseURL = super.getBaseURL();
    }

    public static IClientSDKConfig getInstance() {
        if (instance == null) {
            instance = new ClientSDKConfig();
        }
        return instance;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String getBaseURL() {
        return baseURL;
    }

    @Override
    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }
}
