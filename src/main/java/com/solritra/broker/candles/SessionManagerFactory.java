package com.solritra.broker.candles;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.network.socket.app.QuoteSocketClient;

/**
 * Builds a new CandleCache on every get(); nothing is cached in this factory.
 */
public final class SessionManagerFactory implements dagger.internal.Factory<CandleCache> {
  private final javax.inject.Provider<ApiService> infoProvider;

  private final javax.inject.Provider<QuoteSocketClient> configProvider;

  public SessionManagerFactory(javax.inject.Provider<ApiService> infoProvider,
      javax.inject.Provider<QuoteSocketClient> configProvider) {
    this.infoProvider = infoProvider;
    this.configProvider = configProvider;
  }

  public static SessionManagerFactory create(javax.inject.Provider<ApiService> infoProvider,
      javax.inject.Provider<QuoteSocketClient> configProvider) {
    return new SessionManagerFactory(infoProvider, configProvider);
  }

  @Override
  public CandleCache get() {
    // Argument order matches the CandleCache constructor: infoProvider supplies ApiService,
    // configProvider supplies QuoteSocketClient.
    return new CandleCache(infoProvider.get(), configProvider.get());
  }
}
