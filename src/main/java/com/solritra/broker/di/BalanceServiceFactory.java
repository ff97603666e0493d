package com.solritra.broker.di;

import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.candles.CandleCache;

import g.c.c_2;
import g.c.d_2;

import j.a.a;

/**
 * Supplies TimeSlotManager through createBalanceService. walletProvider yields ServerTimeRequest
 * and ratesProvider yields CandleCache, so the names do not describe the values.
 */
public final class BalanceServiceFactory implements c_2<TimeSlotManager> {
  private final AppDependencies module;

  private final a<ServerTimeRequest> walletProvider;

  private final a<CandleCache> ratesProvider;

  public BalanceServiceFactory(AppDependencies module, a<ServerTimeRequest> walletProvider, a<CandleCache> ratesProvider) {
    this.module = module;
    this.walletProvider = walletProvider;
    this.ratesProvider = ratesProvider;
  }

  public static BalanceServiceFactory create(AppDependencies module, a<ServerTimeRequest> walletProvider, a<CandleCache> ratesProvider) {
    return new BalanceServiceFactory(module, walletProvider, ratesProvider);
  }

  /**
   * The order time, candles must match createBalanceService. The two types differ, so a swap will
   * not compile.
   */
  public static TimeSlotManager provideBalanceService(AppDependencies module, ServerTimeRequest time, CandleCache candles) {
    TimeSlotManager manager = module.createBalanceService(time, candles);
    d_2.a(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }

  @Override
  public TimeSlotManager get() {
    return provideBalanceService(module, walletProvider.get(), ratesProvider.get());
  }
}
