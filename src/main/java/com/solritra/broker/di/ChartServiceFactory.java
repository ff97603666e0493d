/*
 * Builds TradingAnalytics from a TradingConfigManager and an AnalyticsTracker through
 * module.createAnalyticsReporter. get draws one value from each provider and hands both to
 * provideChartService, which refuses a null result. The static method serves callers that already
 * hold both inputs.
 */
package com.solritra.broker.di;

import com.solritra.broker.analytics.AnalyticsTracker;
import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.helpers.TradingConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChartServiceFactory implements Factory<TradingAnalytics> {
  private final AppDependencies module;

  /**
   * Yields the TradingConfigManager, passed first to createAnalyticsReporter.
   */
  private final Provider<TradingConfigManager> storageProvider;

  /**
   * Yields the AnalyticsTracker, passed second.
   */
  private final Provider<AnalyticsTracker> repositoryProvider;

  public ChartServiceFactory(AppDependencies module, Provider<TradingConfigManager> storageProvider, Provider<AnalyticsTracker> repositoryProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ChartServiceFactory create(AppDependencies module, Provider<TradingConfigManager> storageProvider, Provider<AnalyticsTracker> repositoryProvider) {
    return new ChartServiceFactory(module, storageProvider, repositoryProvider);
  }

  public static TradingAnalytics provideChartService(AppDependencies module, TradingConfigManager storage, AnalyticsTracker repository) {
    TradingAnalytics analytics = module.createAnalyticsReporter(storage, repository);
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
    return analytics;
  }

  @Override
  public TradingAnalytics get() {
    // Java evaluates arguments left to right, so storageProvider is asked before
    // repositoryProvider. If either provider throws, the module is never called.
    return provideChartService(module, storageProvider.get(), repositoryProvider.get());
  }
}
