/*
 * Dagger factory that builds a new ServerTimeRequest from the provided ApiService on each get;
 * every new request starts its server call immediately.
 */
package com.solritra.broker.trading;

import com.solritra.broker.net.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerTimeRequestFactory implements Factory<ServerTimeRequest> {
  private final Provider<ApiService> apiProvider;

  public ServerTimeRequestFactory(Provider<ApiService> apiProvider) {

    this.apiProvider = apiProvider;
  }

  @Override
  public ServerTimeRequest get() {
    return new ServerTimeRequest(apiProvider.get());
  }

  public static ServerTimeRequestFactory create(Provider<ApiService> apiProvider) {
    return new ServerTimeRequestFactory(apiProvider);
  }
}
