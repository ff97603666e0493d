package com.solritra.broker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds OkHttpClient by passing an okhttp3.Cache to createConfiguredHttpClient.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppDependencies component;

    private final Provider<okhttp3.Cache> httpProvider;

    public OkHttpClientFactory(AppDependencies component, Provider<okhttp3.Cache> httpProvider) {
        this.component = component;
        this.httpProvider = httpProvider;
    }

    public static OkHttpClientFactory create(AppDependencies component, Provider<okhttp3.Cache> httpProvider) {
        return new OkHttpClientFactory(component, httpProvider);
    }

    public static OkHttpClient provideOkHttpClient(AppDependencies component, okhttp3.Cache http) {
        return Preconditions.checkNotNull(component.createConfiguredHttpClient(http), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // The Cache provider is resolved on every get(), and the component is asked each time, so
        // separate calls may yield separate clients.
        return provideOkHttpClient(component, httpProvider.get());
    }
}
