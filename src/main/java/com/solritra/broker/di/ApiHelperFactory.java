/*
 * Supplies an AppConfigFetcher to a Dagger graph by handing an EndpointConfig and an OkHttpClient
 * to AppDependencies.createRequestClient. The constructor and create only store the module and the
 * two providers. get pulls one value from each provider per call and routes them through the
 * static provideAppConfigFetcher, which rejects a null result.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.AppConfigFetcher;
import com.solritra.broker.trading.EndpointConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiHelperFactory implements Factory<AppConfigFetcher> {
  private final AppDependencies module;

  private final Provider<EndpointConfig> endpointConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiHelperFactory(AppDependencies module, Provider<EndpointConfig> endpointConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.endpointConfigProvider = endpointConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static ApiHelperFactory create(AppDependencies module,
      Provider<EndpointConfig> endpointConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiHelperFactory(module, endpointConfigProvider, okHttpClientProvider);
  }

  public static AppConfigFetcher provideAppConfigFetcher(AppDependencies module,
      EndpointConfig endpointConfig, OkHttpClient okHttpClient) {
    // If createRequestClient returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(module.createRequestClient(endpointConfig, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppConfigFetcher get() {
    // Nothing is cached here, so every get call asks both providers and the module again.
    return provideAppConfigFetcher(module, endpointConfigProvider.get(), okHttpClientProvider.get());
  }
}
