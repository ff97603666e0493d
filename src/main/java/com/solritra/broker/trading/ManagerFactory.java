package com.solritra.broker.trading;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.deals.cache.DealsManager;

import g.c.c_2;

import j.a.a;

/**
 * This builds a DealEventDispatcher, not a manager named after the class. It passes
 * TradingConfigManager, AccountManager and DealsManager in that order.
 */
public final class ManagerFactory implements c_2<DealEventDispatcher> {
  private final a<TradingConfigManager> helpersProvider;
  private final a<AccountManager> storeProvider;
  private final a<DealsManager> controllerProvider;

  public ManagerFactory(
      a<TradingConfigManager> helpersProvider,
      a<AccountManager> storeProvider,
      a<DealsManager> controllerProvider) {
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

  public static ManagerFactory create(
      a<TradingConfigManager> helpersProvider,
      a<AccountManager> storeProvider,
      a<DealsManager> controllerProvider) {
    return new ManagerFactory(helpersProvider, storeProvider, controllerProvider);
  }
}
