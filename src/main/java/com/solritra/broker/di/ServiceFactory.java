/*
 * Builds a StaticContentApi through the module's createProxyService from six inputs: an
 * EndpointConfig, a DeviceInfoInterceptor, an AuthTokenInterceptor, an Executor, a Gson and an
 * okhttp3.Cache. get() reads the six providers in that order and the static provide method
 * forwards them unchanged, then rejects a null result. Match inputs by declared type and position,
 * not by field name, when changing the wiring.
 */
package com.solritra.broker.di;

import com.solritra.broker.net.api.StaticContentApi;
import com.solritra.broker.network.interceptor.AuthTokenInterceptor;
import com.solritra.broker.network.interceptor.DeviceInfoInterceptor;
import com.solritra.broker.trading.EndpointConfig;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Factory<StaticContentApi> {
    private final AppDependencies module;

    /**
     * Holds the EndpointConfig source, the first argument to createProxyService.
     */
    private final Provider<EndpointConfig> sessionProvider;

    private final Provider<DeviceInfoInterceptor> repositoryProvider;

    private final Provider<AuthTokenInterceptor> accountProvider;

    private final Provider<Executor> executorProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Supplies the okhttp3.Cache, passed last to createProxyService.
     */
    private final Provider<okhttp3.Cache> httpClientProvider;

    /**
     * Stores the module and six providers; none is read or checked until get().
     */
    public ServiceFactory(AppDependencies module, Provider<EndpointConfig> sessionProvider, Provider<DeviceInfoInterceptor> repositoryProvider, Provider<AuthTokenInterceptor> accountProvider, Provider<Executor> executorProvider, Provider<Gson> gsonProvider, Provider<okhttp3.Cache> httpClientProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
        this.executorProvider = executorProvider;
        this.gsonProvider = gsonProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static ServiceFactory create(AppDependencies module, Provider<EndpointConfig> sessionProvider, Provider<DeviceInfoInterceptor> repositoryProvider, Provider<AuthTokenInterceptor> accountProvider, Provider<Executor> executorProvider, Provider<Gson> gsonProvider, Provider<okhttp3.Cache> httpClientProvider) {
        return new ServiceFactory(module, sessionProvider, repositoryProvider, accountProvider, executorProvider, gsonProvider, httpClientProvider);
    }

    public static StaticContentApi provideService(AppDependencies module, EndpointConfig session, DeviceInfoInterceptor repository, AuthTokenInterceptor account, Executor executor, Gson gson, okhttp3.Cache httpClient) {
        StaticContentApi instance = module.createProxyService(session, repository, account, executor, gson, httpClient);
        // A null StaticContentApi from the module raises NullPointerException with this text.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public StaticContentApi get() {
        // Six provider calls run left to right on every invocation, EndpointConfig first and
        // okhttp3.Cache last; no result is cached.
        return provideService(module, sessionProvider.get(), repositoryProvider.get(), accountProvider.get(), executorProvider.get(), gsonProvider.get(), httpClientProvider.get());
    }
}
