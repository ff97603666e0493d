/*
 * Dagger factory that holds an ApiService provider and a QuoteSocketClient provider, resolving
 * both only inside get(). Whether two caches share the API service or socket client depends on the
 * providers' scopes.
 */
package com.solritra.broker.candles;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.network.socket.app.QuoteSocketClient;

/**
 * Builds a new CandleCache on every get(); nothing is cached in this factory.
 */
public final class CandleCacheFactory implements dagger.internal.Factory<CandleCache> {
  /**
   * Creating the factory does not create an ApiService; the provider is resolved only when get()
   * runs.
   */
  private final javax.inject.Provider<ApiService> apiProvider;

  private final javax.inject.Provider<QuoteSocketClient> socketConnectorProvider;

  public CandleCacheFactory(javax.inject.Provider<ApiService> apiProvider,
      javax.inject.Provider<QuoteSocketClient> socketConnectorProvider) {
    this.apiProvider = apiProvider;
    this.socketConnectorProvider = socketConnectorProvider;
  }

  /**
   * Static alias for the constructor that takes the same two providers in the same order.
   */
  public static CandleCacheFactory create(javax.inject.Provider<ApiService> apiProvider,
      javax.inject.Provider<QuoteSocketClient> socketConnectorProvider) {
    return new CandleCacheFactory(apiProvider, socketConnectorProvider);
  }

  @Override
  public CandleCache get() {
    // Argument order matches the CandleCache constructor.
    return new CandleCache(apiProvider.get(), socketConnectorProvider.get());
  }
}
