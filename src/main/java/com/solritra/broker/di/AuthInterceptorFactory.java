package com.solritra.broker.di;

import com.solritra.broker.oracle.OracleSocketClient;

import g.c.c_2;

import j.a.a;

import okhttp3.OkHttpClient;

/**
 * Supplies the OracleSocketClient that createPollClient builds from an OkHttpClient.
 */
public final class AuthInterceptorFactory implements c_2<OracleSocketClient> {
    private final AppDependencies module;

    private final a<OkHttpClient> okHttpClientProvider;

    public AuthInterceptorFactory(AppDependencies module, a<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static AuthInterceptorFactory create(AppDependencies module, a<OkHttpClient> okHttpClientProvider) {
        return new AuthInterceptorFactory(module, okHttpClientProvider);
    }

    public static OracleSocketClient provideOracleSocketClient(AppDependencies module, OkHttpClient okHttpClient) {
        OracleSocketClient instance = module.createPollClient(okHttpClient);
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (OracleSocketClient) instance;
    }

    /**
     * The OkHttpClient is fetched per call. Whether it is shared depends on its provider.
     */
    @Override
    public OracleSocketClient get() {
        return provideOracleSocketClient(module, okHttpClientProvider.get());
    }
}
