package com.ixlera.sdk.client.config;

import com.ixlera.sdk.core.config.IServiceConfig;

/**
 * Configuration of HTTP environment for Client module.
 */
public interface IClientSDKConfig extends IServiceConfig, Cloneable {

    /**
     * Returns a clone copy of current config.
     * @return Copy of the instance
     * @throws CloneNotSupportedException
     */
    Object clone() throws CloneNotSupportedException;

    /**
     * Changes base URL used to perform all server calls.
     * @param url Base server URL
     */
    void setBaseURL(String url);
}
