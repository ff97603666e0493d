/*
 * Base for web services. The constructor turns a config and a Retrofit interface class into an api
 * proxy, which it stores for subclasses to call.
 */
package com.ixlera.sdk.core.net.service;

import com.ixlera.sdk.core.config.IServiceConfig;
import com.ixlera.sdk.core.net.provider.RxRetrofitProvider;

public class BaseService<T> {

    protected T api;

    protected BaseService(final IServiceConfig serviceConfig, final Class<T> tClass) {
        api = RxRetrofitProvider.getInstance().createNewRetrofitInstance(serviceConfig).create(tClass);
    }
}
