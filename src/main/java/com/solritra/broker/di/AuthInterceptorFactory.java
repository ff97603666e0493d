/*
 * Builds an OracleSocketClient for injection: get() takes an OkHttpClient from its single provider
 * and passes it to createOracleSocketClient, then refuses a null result.
 */
package com.solritra.broker.di;

import com.solritra.broker.oracle.OracleSocketClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies the OracleSocketClient that createOracleSocketClient builds from an OkHttpClient.
 */
public final class AuthInterceptorFactory implements Factory<OracleSocketClient> {
    private final AppDependencies module;

    /**
     * Source of the OkHttpClient; it is read on every get() call, not at construction.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    public AuthInterceptorFactory(AppDependencies module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static AuthInterceptorFactory create(AppDependencies module, Provider<OkHttpClient> okHttpClientProvider) {
        return new AuthInterceptorFactory(module, okHttpClientProvider);
    }

    public static OracleSocketClient provideOracleSocketClient(AppDependencies module, OkHttpClient okHttpClient) {
        OracleSocketClient instance = module.createOracleSocketClient(okHttpClient);
        // Throws NullPointerException with this message if the module returns null.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public OracleSocketClient get() {
        // Nothing is stored, so reuse of one client depends on the provider and the module.
        return provideOracleSocketClient(module, okHttpClientProvider.get());
    }
}
