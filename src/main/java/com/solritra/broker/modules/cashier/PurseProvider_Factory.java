/*
 * A Dagger factory creates a new PurseProvider on each get(), passing the ApiService it takes from
 * its provider at that moment.
 */
package com.solritra.broker.modules.cashier;

import com.solritra.broker.net.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurseProvider_Factory implements Factory<PurseProvider> {

  private final Provider<ApiService> apiProvider;

  public PurseProvider_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PurseProvider_Factory create(Provider<ApiService> apiProvider) {
    return new PurseProvider_Factory(apiProvider);
  }

  @Override
  public PurseProvider get() {
    return new PurseProvider(apiProvider.get());
  }
}
