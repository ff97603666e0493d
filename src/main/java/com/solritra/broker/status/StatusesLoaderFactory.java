/*
 * Supplies StatusesLoader instances through Dagger's Factory: get asks the ApiService provider for
 * a service and passes it to a new loader, so each call returns a separate StatusesLoader.
 */
package com.solritra.broker.status;

import com.solritra.broker.net.api.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatusesLoaderFactory implements Factory<StatusesLoader> {

    private final Provider<ApiService> apiServiceProvider;

    public StatusesLoaderFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public StatusesLoader get() {
        // Whether loaders share one ApiService depends on what the provider returns on each call.
        return new StatusesLoader(apiServiceProvider.get());
    }

    public static StatusesLoaderFactory create(Provider<ApiService> apiServiceProvider) {
        return new StatusesLoaderFactory(apiServiceProvider);
    }
}
