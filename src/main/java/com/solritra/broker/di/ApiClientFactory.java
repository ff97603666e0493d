/*
 * Supplies ApiService by resolving six providers and passing their values, with the held
 * AppDependencies, to createApiService. get() pulls each provider in a fixed order and then calls
 * the static provideApiClient, which the graph can also call directly with values it already
 * holds. provideApiClient wraps the component's result in Preconditions.checkNotNull, so a null
 * ApiService becomes a NullPointerException with the fixed message and never reaches consumers.
 * Nothing is cached here, so each get() asks every provider and the component again.
 */
package com.solritra.broker.di;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.network.interceptor.AuthTokenInterceptor;
import com.solritra.broker.network.interceptor.DeviceInfoInterceptor;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.concurrent.Executor;

/**
 * Builds ApiService from a DeviceInfoInterceptor, an AuthTokenInterceptor, an Executor, Gson, an
 * okhttp3.Cache and a base-URL String. The field requestFactoryProvider holds the
 * DeviceInfoInterceptor and interceptorProvider holds the AuthTokenInterceptor.
 */
public final class ApiClientFactory implements Factory<ApiService> {
    /**
     * createApiService on this component does the actual construction; this class only gathers its
     * arguments.
     */
    private final AppDependencies component;

    private final Provider<DeviceInfoInterceptor> requestFactoryProvider;

    private final Provider<AuthTokenInterceptor> interceptorProvider;

    private final Provider<Executor> executorProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<okhttp3.Cache> httpProvider;

    /**
     * Yields the base URL, which is passed last to match createApiService's final parameter.
     */
    private final Provider<String> apiUrlProvider;

    public ApiClientFactory(AppDependencies component,
                            Provider<DeviceInfoInterceptor> requestFactoryProvider,
                            Provider<AuthTokenInterceptor> interceptorProvider,
                            Provider<Executor> executorProvider,
                            Provider<Gson> gsonProvider,
                            Provider<okhttp3.Cache> httpProvider,
                            Provider<String> apiUrlProvider) {
        this.component = component;
        this.requestFactoryProvider = requestFactoryProvider;
        this.interceptorProvider = interceptorProvider;
        this.executorProvider = executorProvider;
        this.gsonProvider = gsonProvider;
        this.httpProvider = httpProvider;
        this.apiUrlProvider = apiUrlProvider;
    }

    /**
     * Static alternative to the constructor with the same arguments in the same order. It adds no
     * checks, so a null provider only shows up when get() dereferences it.
     */
    public static ApiClientFactory create(AppDependencies component,
                                          Provider<DeviceInfoInterceptor> requestFactoryProvider,
                                          Provider<AuthTokenInterceptor> interceptorProvider,
                                          Provider<Executor> executorProvider,
                                          Provider<Gson> gsonProvider,
                                          Provider<okhttp3.Cache> httpProvider,
                                          Provider<String> apiUrlProvider) {
        return new ApiClientFactory(component, requestFactoryProvider, interceptorProvider,
                executorProvider, gsonProvider, httpProvider, apiUrlProvider);
    }

    /**
     * Forwards its arguments unchanged and by position to createApiService. The okhttp3.Cache
     * arrives under the parameter name httpClient and goes through in fifth position.
     */
    public static ApiService provideApiClient(AppDependencies component,
                                              DeviceInfoInterceptor requestFactory,
                                              AuthTokenInterceptor apiInterceptorHelper,
                                              Executor executor,
                                              Gson gson,
                                              okhttp3.Cache httpClient,
                                              String apiUrl) {
        return Preconditions.checkNotNull(component.createApiService(requestFactory, apiInterceptorHelper, executor, gson, httpClient, apiUrl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiService get() {
        // Providers are resolved left to right before the component is called, so if any provider
        // throws, createApiService is never reached.
        return provideApiClient(component, requestFactoryProvider.get(),
                interceptorProvider.get(), executorProvider.get(), gsonProvider.get(),
                httpProvider.get(), apiUrlProvider.get());
    }
}
