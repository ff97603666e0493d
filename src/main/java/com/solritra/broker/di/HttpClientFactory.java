/*
 * Supplies the OkHttpClient that the module's createHttpClient returns; AppSocketClientFactory and
 * AuthInterceptorFactory take an OkHttpClient as input.
 */
package com.solritra.broker.di;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
    private final AppDependencies module;

    public HttpClientFactory(AppDependencies module) {
        this.module = module;
    }

    public static HttpClientFactory create(AppDependencies module) {
        return new HttpClientFactory(module);
    }

    public static OkHttpClient provideHttpClient(AppDependencies module) {
        OkHttpClient instance = module.createHttpClient();
        // A null client from createHttpClient fails here with NullPointerException.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public OkHttpClient get() {
        return provideHttpClient(module);
    }
}
