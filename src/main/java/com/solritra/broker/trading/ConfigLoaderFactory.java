/*
 * Dagger factory that builds a new ConfigLoader on each get(), asking the Provider for an
 * ApiService every time; create is a static shortcut for the constructor.
 */
package com.solritra.broker.trading;

import com.solritra.broker.net.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigLoaderFactory implements Factory<ConfigLoader> {
  private final Provider<ApiService> apiProvider;

  public ConfigLoaderFactory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ConfigLoader get() {
    return new ConfigLoader(
        apiProvider.get());
  }

  public static ConfigLoaderFactory create(Provider<ApiService> apiProvider) {
    return new ConfigLoaderFactory(apiProvider);
  }
}
