package com.solritra.broker.candles;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.network.socket.app.QuoteSocketClient;

/**
 * Builds a new CandleCache on every get(); nothing is cached in this factory.
 */
public final class SessionManagerFactory implements g.c.c_2<CandleCache> {
  private final j.a.a<ApiService> infoProvider;

  private final j.a.a<QuoteSocketClient> configProvider;

  public SessionManagerFactory(j.a.a<ApiService> infoProvider,
      j.a.a<QuoteSocketClient> configProvider) {
    this.infoProvider = infoProvider;
    this.configProvider = configProvider;
  }

  public static SessionManagerFactory create(j.a.a<ApiService> infoProvider,
      j.a.a<QuoteSocketClient> configProvider) {
    return new SessionManagerFactory(infoProvider, configProvider);
  }

  @Override
  public CandleCache get() {
    // Argument order matches the CandleCache constructor: infoProvider supplies ApiService,
    // configProvider supplies QuoteSocketClient.
    return new CandleCache(infoProvider.get(), configProvider.get());
  }
}
