/*
 * Supplies a CommissionTracker that the module's createOrderService builds from five inputs: an
 * AssetManager, a ConfigRepository, a CandleCache, a ServerTimeRequest and CurrencyLimits. The
 * constructor and create() only store the providers. get() resolves them in that order and hands
 * the values to the static provide(). provide() forwards them unchanged and turns a null result
 * into a NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.CommissionTracker;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.CurrencyLimits;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.candles.CandleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class SettlementProvider implements Factory<CommissionTracker> {
  private final AppDependencies module;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CandleCache> candleCacheProvider;

  private final Provider<ServerTimeRequest> timeRequestProvider;

  private final Provider<CurrencyLimits> currencyLimitsProvider;

  // Only the providers are captured; the five dependencies stay unresolved until get() is called.
  public SettlementProvider(AppDependencies module, Provider<AssetManager> assetManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<CandleCache> candleCacheProvider,
      Provider<ServerTimeRequest> timeRequestProvider,
      Provider<CurrencyLimits> currencyLimitsProvider) {
    this.module = module;
    this.assetManagerProvider = assetManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.candleCacheProvider = candleCacheProvider;
    this.timeRequestProvider = timeRequestProvider;
    this.currencyLimitsProvider = currencyLimitsProvider;
  }

  public static SettlementProvider create(AppDependencies module,
      Provider<AssetManager> assetManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<CandleCache> candleCacheProvider,
      Provider<ServerTimeRequest> timeRequestProvider,
      Provider<CurrencyLimits> currencyLimitsProvider) {
    return new SettlementProvider(module, assetManagerProvider, configRepositoryProvider, candleCacheProvider, timeRequestProvider, currencyLimitsProvider);
  }

  // Parameter order matches createOrderService exactly. Callers that already hold all five values
  // can call this directly and skip every provider.
  public static CommissionTracker provide(AppDependencies module, AssetManager manager,
      ConfigRepository config, CandleCache charts, ServerTimeRequest aTimeRequest,
      CurrencyLimits currencyLimits) {
    return Preconditions.checkNotNull(module.createOrderService(manager, config, charts, aTimeRequest, currencyLimits), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CommissionTracker get() {
    // All five providers are queried on each call, asset manager first and currency limits last,
    // and a new module call follows each time.
    return provide(module, assetManagerProvider.get(), configRepositoryProvider.get(), candleCacheProvider.get(), timeRequestProvider.get(), currencyLimitsProvider.get());
  }
}
