package com.solritra.broker.di;

import com.solritra.broker.net.api.StaticContentApi;
import com.solritra.broker.network.interceptor.AuthTokenInterceptor;
import com.solritra.broker.network.interceptor.DeviceInfoInterceptor;
import com.solritra.broker.trading.EndpointConfig;

import com.google.gson.Gson;

import g.c.c_2;

import j.a.a;

import java.util.concurrent.Executor;

/**
 * Supplies the StaticContentApi that AppDependencies.createProxyService builds from six
 * dependencies, each supplied separately.
 */
public final class ServiceFactory implements c_2<StaticContentApi> {
    private final AppDependencies module;

    private final a<EndpointConfig> sessionProvider;

    private final a<DeviceInfoInterceptor> repositoryProvider;

    private final a<AuthTokenInterceptor> accountProvider;

    private final a<Executor> executorProvider;

    private final a<Gson> gsonProvider;

    private final a<okhttp3.d_2> httpClientProvider;

    /**
     * Stores the providers only. Nothing is fetched or built until get() runs.
     */
    public ServiceFactory(AppDependencies module, a<EndpointConfig> sessionProvider, a<DeviceInfoInterceptor> repositoryProvider, a<AuthTokenInterceptor> accountProvider, a<Executor> executorProvider, a<Gson> gsonProvider, a<okhttp3.d_2> httpClientProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
        this.executorProvider = executorProvider;
        this.gsonProvider = gsonProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static ServiceFactory create(AppDependencies module, a<EndpointConfig> sessionProvider, a<DeviceInfoInterceptor> repositoryProvider, a<AuthTokenInterceptor> accountProvider, a<Executor> executorProvider, a<Gson> gsonProvider, a<okhttp3.d_2> httpClientProvider) {
        return new ServiceFactory(module, sessionProvider, repositoryProvider, accountProvider, executorProvider, gsonProvider, httpClientProvider);
    }

    /**
     * Static form, so a caller that already holds the six dependencies can build the service
     * without a factory instance.
     */
    public static StaticContentApi provideService(AppDependencies module, EndpointConfig session, DeviceInfoInterceptor repository, AuthTokenInterceptor account, Executor executor, Gson gson, okhttp3.d_2 httpClient) {
        StaticContentApi instance = module.createProxyService(session, repository, account, executor, gson, httpClient);
        // The message passed here states that this method must not return null.
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (StaticContentApi) instance;
    }

    /**
     * Each call fetches all six values again, left to right in argument order, and asks the module
     * for a new build. Any sharing comes from the providers or the module.
     */
    @Override
    public StaticContentApi get() {
        return provideService(module, sessionProvider.get(), repositoryProvider.get(), accountProvider.get(), executorProvider.get(), gsonProvider.get(), httpClientProvider.get());
    }
}
