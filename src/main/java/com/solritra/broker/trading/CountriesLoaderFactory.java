package com.solritra.broker.trading;

import com.solritra.broker.net.api.ApiService;

import g.c.c_2;

import j.a.a;

/**
 * Every get() builds a new CountriesLoader. Nothing is cached between calls.
 */
public final class CountriesLoaderFactory implements c_2<CountriesLoader> {
  private final a<ApiService> apiProvider;

  public CountriesLoaderFactory(a<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CountriesLoader get() {
    return new CountriesLoader(
        apiProvider.get());
  }

  public static CountriesLoaderFactory create(a<ApiService> apiProvider) {
    return new CountriesLoaderFactory(apiProvider);
  }
}
