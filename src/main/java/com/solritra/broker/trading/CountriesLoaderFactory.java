/*
 * Dagger factory that builds a new CountriesLoader on each get(), taking an ApiService from the
 * Provider every time; create is a static shortcut for the constructor.
 */
package com.solritra.broker.trading;

import com.solritra.broker.net.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountriesLoaderFactory implements Factory<CountriesLoader> {
  private final Provider<ApiService> apiProvider;

  public CountriesLoaderFactory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CountriesLoader get() {
    return new CountriesLoader(
        apiProvider.get());
  }

  public static CountriesLoaderFactory create(Provider<ApiService> apiProvider) {
    return new CountriesLoaderFactory(apiProvider);
  }
}
