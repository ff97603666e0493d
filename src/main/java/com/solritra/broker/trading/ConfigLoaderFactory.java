package com.solritra.broker.trading;

import com.solritra.broker.net.api.ApiService;

import g.c.c_2;

import j.a.a;

/**
 * Every get() builds a new ConfigLoader, so two loaders never share a pending call.
 */
public final class ConfigLoaderFactory implements c_2<ConfigLoader> {
  private final a<ApiService> apiProvider;

  public ConfigLoaderFactory(a<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ConfigLoader get() {
    return new ConfigLoader(
        apiProvider.get());
  }

  public static ConfigLoaderFactory create(a<ApiService> apiProvider) {
    return new ConfigLoaderFactory(apiProvider);
  }
}
