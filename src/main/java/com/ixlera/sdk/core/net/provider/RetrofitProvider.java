package com.ixlera.sdk.core.net.provider;

import com.ixlera.sdk.core.config.IServiceConfig;

import n.s;

public interface RetrofitProvider {

    /**
     * Each call builds a separate instance from the given service config.
     */
    s createNewRetrofitInstance(IServiceConfig serviceConfig);
}
