/*
 * Connects three dependency providers to DealEventDispatcher construction for dagger. The
 * constructor or create stores the providers, and each get() asks every provider for an instance
 * at that moment and passes the three results straight to the dispatcher.
 */
package com.solritra.broker.trading;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DealEventDispatcher. It passes TradingConfigManager, AccountManager and DealsManager
 * in that order.
 */
public final class DealEventDispatcherFactory implements Factory<DealEventDispatcher> {
  /**
   * Providers are held instead of instances, so resolving them waits until get() runs.
   */
  private final Provider<TradingConfigManager> tradingConfigManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<DealsManager> dealsManagerProvider;

  public DealEventDispatcherFactory(
      Provider<TradingConfigManager> tradingConfigManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DealsManager> dealsManagerProvider) {
    this.tradingConfigManagerProvider = tradingConfigManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.dealsManagerProvider = dealsManagerProvider;
  }

  @Override
  public DealEventDispatcher get() {
    // A new dispatcher is built on every get().
    return new DealEventDispatcher(
        tradingConfigManagerProvider.get(), accountManagerProvider.get(), dealsManagerProvider.get());
  }

  /**
   * create only forwards to the constructor; because all three provider types differ, passing them
   * in the wrong order would not compile.
   */
  public static DealEventDispatcherFactory create(
      Provider<TradingConfigManager> tradingConfigManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DealsManager> dealsManagerProvider) {
    return new DealEventDispatcherFactory(tradingConfigManagerProvider, accountManagerProvider, dealsManagerProvider);
  }
}
