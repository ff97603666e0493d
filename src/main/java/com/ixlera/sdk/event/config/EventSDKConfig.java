/*
 * Lazily creates one shared configuration holding the minimum and maximum batch sizes and the
 * auto-flush timeout read from Ixlera. These values are served through the IEventSDKConfig
 * getters.
 */
package com.ixlera.sdk.event.config;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.config.ServiceConfig;

public class EventSDKConfig extends ServiceConfig implements IEventSDKConfig {

    private static EventSDKConfig instance = null;

    private final int minBatchSize;
    private final int maxBatchSize;
    private final int autoFlushTimeout;

    /**
     * Values are copied from Ixlera once, so later changes there are not seen by this instance.
     */
    private EventSDKConfig() {
        minBatchSize = Ixlera.getMinBatchSize();
        maxBatchSize = Ixlera.getMaxBatchSize();
        autoFlushTimeout = Ixlera.getAutoFlushTimeout();
    }

    /**
     * The object is built on the first call, and every later call returns that same object.
     */
    public static IEventSDKConfig getInstance() {
        if (instance == null) {
            instance = new EventSDKConfig();
        }
        return instance;
    }

    @Override
    public int getAutoFlushTimeoutMs() {
        return autoFlushTimeout;
    }

    @Override
    public int getBatchMaxSize() {
        return maxBatchSize;
    }

    @Override
    public int getBatchMinSize() {
        return minBatchSize;
    }
}
