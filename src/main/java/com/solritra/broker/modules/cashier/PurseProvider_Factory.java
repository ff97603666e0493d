package com.solritra.broker.modules.cashier;

import com.solritra.broker.net.api.ApiService;

import g.c.c_2;

import j.a.a;

/**
 * Each get() builds a new PurseProvider from the supplied ApiService provider. Whether instances
 * are shared depends on how this factory is bound.
 */
public final class PurseProvider_Factory implements c_2<PurseProvider> {

  private final a<ApiService> apiProvider;

  public PurseProvider_Factory(a<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PurseProvider_Factory create(a<ApiService> apiProvider) {
    return new PurseProvider_Factory(apiProvider);
  }

  @Override
  public PurseProvider get() {
    return new PurseProvider(apiProvider.get());
  }
}
