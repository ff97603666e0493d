package com.solritra.broker;

import com.solritra.broker.di.factories.AppModule;
import com.solritra.broker.di.factories.BrokerModule;

/**
 * Module instance handed to the component builder
 */
public final class AppDefaults {

    /**
     * A single shared BrokerModule, created at class load and passed to the component builder.
     */
    public static final AppModule appModule;

    static {
        appModule = new BrokerModule();
    }
}
