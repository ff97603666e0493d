/*
 * Web-service base that also gives subclasses the ClientSessionRefresher from getInstance(); the
 * api proxy is built exactly as in BaseService.
 */
package com.ixlera.sdk.core.net.service;

import com.ixlera.sdk.client.net.ClientSessionRefresher;
import com.ixlera.sdk.core.config.IServiceConfig;

public class BaseSessionService<T> extends BaseService<T> {

    protected final ClientSessionRefresher refresher = ClientSessionRefresher.getInstance();

    protected BaseSessionService(IServiceConfig serviceConfig, Class<T> tClass) {
        super(serviceConfig, tClass);
    }
}
