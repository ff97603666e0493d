package com.ixlera.sdk.core.config;

import com.google.gson.Gson;

/**
 * Delivers properties specific for whole service REST
 */

public interface IServiceConfig {

    String getBaseURL();

    Gson getGson();

    /**
     * Date pattern that ServiceConfig also uses when building its Gson instance.
     */
    String getApiDateFormat();

    String getApiVersion();

    int getConnectTimeout();

    int getReadTimeout();

    long getWriteTimeout();

}
