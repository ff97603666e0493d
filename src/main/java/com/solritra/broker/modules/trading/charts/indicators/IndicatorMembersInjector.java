/*
 * Dagger members injector that fills two fields of an IndicatorsManager: tabManager gets the
 * AssetManager and tradingAnalytics gets the TradingAnalytics. injectMembers takes one value from
 * each provider per call and assigns the fields directly, tabManager first. The static inject
 * methods each set one field.
 */
package com.solritra.broker.modules.trading.charts.indicators;

import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.trading.AssetManager;

public final class IndicatorMembersInjector implements dagger.MembersInjector<IndicatorsManager> {
  private final javax.inject.Provider<AssetManager> dataSourceProvider;
  private final javax.inject.Provider<TradingAnalytics> tradingAnalyticsProvider;

  public IndicatorMembersInjector(javax.inject.Provider<AssetManager> dataSourceProvider, javax.inject.Provider<TradingAnalytics> tradingAnalyticsProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.tradingAnalyticsProvider = tradingAnalyticsProvider;
  }

  /**
   * Only wraps the two providers; nothing is fetched until injectMembers runs.
   */
  public static dagger.MembersInjector<IndicatorsManager> create(javax.inject.Provider<AssetManager> dataSourceProvider, javax.inject.Provider<TradingAnalytics> tradingAnalyticsProvider) {
    return new IndicatorMembersInjector(dataSourceProvider, tradingAnalyticsProvider);
  }

  @Override
  public void injectMembers(IndicatorsManager instance) {
    // Providers are asked on every call, so whether instances are shared depends on their scope.
    injectTabManager(instance, dataSourceProvider.get());
    injectTradingAnalytics(instance, tradingAnalyticsProvider.get());
  }

    public static void injectTabManager(IndicatorsManager indicatorManager, AssetManager dataSource) {
        indicatorManager.tabManager = dataSource;
    }

    public static void injectTradingAnalytics(IndicatorsManager indicatorManager, TradingAnalytics tradingAnalytics) {
        indicatorManager.tradingAnalytics = tradingAnalytics;
    }
}
