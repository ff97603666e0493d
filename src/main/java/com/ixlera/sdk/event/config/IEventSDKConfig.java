/*
 * Declares the batch size limits and auto-flush timeout for event sending, on top of
 * IServiceConfig.
 */
package com.ixlera.sdk.event.config;

import com.ixlera.sdk.core.config.IServiceConfig;

public interface IEventSDKConfig extends IServiceConfig {

    /* *****************
     * Methods
     * *****************/

    int getAutoFlushTimeoutMs();

    int getBatchMaxSize();

    int getBatchMinSize();
}
