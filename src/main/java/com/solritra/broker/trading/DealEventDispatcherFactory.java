package com.solritra.broker.trading;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This builds a DealEventDispatcher, not a manager named after the class. It passes
 * TradingConfigManager, AccountManager and DealsManager in that order.
 */
public final class DealEventDispatcherFactory implements Factory<DealEventDispatcher> {
  private final Provider<TradingConfigManager> helpersProvider;
  private final Provider<AccountManager> storeProvider;
  private final Provider<DealsManager> controllerProvider;

  public DealEventDispatcherFactory(
      Provider<TradingConfigManager> helpersProvider,
      Provider<AccountManager> storeProvider,
      Provider<DealsManager> controllerProvider) {
    this.helpersProvider = helpersProvider;
    this.storeProvider = storeProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public DealEventDispatcher get() {
    // A new dispatcher is built on every get().
    return new DealEventDispatcher(
        helpersProvider.get(), storeProvider.get(), controllerProvider.get());
  }

  public static DealEventDispatcherFactory create(
      Provider<TradingConfigManager> helpersProvider,
      Provider<AccountManager> storeProvider,
      Provider<DealsManager> controllerProvider) {
    return new DealEventDispatcherFactory(helpersProvider, storeProvider, controllerProvider);
  }
}
