/*
 * Supplies a QuoteSocketClient that the module assembles from an AppSocketClient and an
 * EndpointConfig. get() resolves both providers, socket client first, and delegates to the static
 * provide(). provide() wraps createQuoteSocketClient in a null check, so a missing client fails at
 * once rather than passing null on.
 */
package com.solritra.broker.di;

import com.solritra.broker.network.socket.app.AppSocketClient;
import com.solritra.broker.network.socket.app.QuoteSocketClient;
import com.solritra.broker.trading.EndpointConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class ChartProvider implements Factory<QuoteSocketClient> {
  private final AppDependencies module;

  // Feeds the first argument of createQuoteSocketClient; its value is fetched on each get(), not
  // at construction.
  private final Provider<AppSocketClient> chartSourceProvider;

  private final Provider<EndpointConfig> settingsProvider;

  public ChartProvider(AppDependencies module, Provider<AppSocketClient> chartSourceProvider,
      Provider<EndpointConfig> settingsProvider) {
    this.module = module;
    this.chartSourceProvider = chartSourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ChartProvider create(AppDependencies module,
      Provider<AppSocketClient> chartSourceProvider,
      Provider<EndpointConfig> settingsProvider) {
    return new ChartProvider(module, chartSourceProvider, settingsProvider);
  }

  public static QuoteSocketClient provide(AppDependencies module, AppSocketClient aChartSource,
      EndpointConfig aConfig) {
    return Preconditions.checkNotNull(module.createQuoteSocketClient(aChartSource, aConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QuoteSocketClient get() {
    // Both providers are queried again on every call, so any caching must come from them or from
    // the module.
    return provide(module, chartSourceProvider.get(), settingsProvider.get());
  }
}
