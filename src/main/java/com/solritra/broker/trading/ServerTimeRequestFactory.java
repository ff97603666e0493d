package com.solritra.broker.trading;

import com.solritra.broker.net.api.ApiService;

import g.c.c_2;

import j.a.a;

/**
 * Each get() creates a new ServerTimeRequest, which sends its own time call right away.
 */
public final class ServerTimeRequestFactory implements c_2<ServerTimeRequest> {
  private final a<ApiService> apiProvider;

  public ServerTimeRequestFactory(a<ApiService> apiProvider) {

    this.apiProvider = apiProvider;
  }

  @Override
  public ServerTimeRequest get() {
    return new ServerTimeRequest(apiProvider.get());
  }

  public static ServerTimeRequestFactory create(a<ApiService> apiProvider) {
    return new ServerTimeRequestFactory(apiProvider);
  }
}
