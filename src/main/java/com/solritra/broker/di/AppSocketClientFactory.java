/*
 * Builds an AppSocketClient on request: get() fetches an OkHttpClient and then a Gson from its
 * providers and passes them to the module's createAppSocketClient, whose result must not be null.
 */
package com.solritra.broker.di;

import com.solritra.broker.network.socket.app.AppSocketClient;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies the AppSocketClient that createAppSocketClient builds from an OkHttpClient and a Gson.
 */
public final class AppSocketClientFactory implements Factory<AppSocketClient> {
    private final AppDependencies module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Gson> gsonProvider;

    public AppSocketClientFactory(AppDependencies module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static AppSocketClientFactory create(AppDependencies module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        return new AppSocketClientFactory(module, okHttpClientProvider, gsonProvider);
    }

    public static AppSocketClient provideAppSocketClient(AppDependencies module, OkHttpClient okHttpClient, Gson gson) {
        AppSocketClient instance = module.createAppSocketClient(okHttpClient, gson);
        // A null from the module ends here with a NullPointerException carrying this message
        // rather than reaching an injection site.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public AppSocketClient get() {
        // No caching here: every call reaches both providers and the module, so whether one client
        // is shared depends on them.
        return provideAppSocketClient(module, okHttpClientProvider.get(), gsonProvider.get());
    }
}
