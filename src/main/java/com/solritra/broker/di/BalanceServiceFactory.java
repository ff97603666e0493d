package com.solritra.broker.di;

import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.candles.CandleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TimeSlotManager through createTimeSlotManager. walletProvider yields ServerTimeRequest
 * and ratesProvider yields CandleCache, so the names do not describe the values.
 */
public final class BalanceServiceFactory implements Factory<TimeSlotManager> {
  private final AppDependencies module;

  private final Provider<ServerTimeRequest> walletProvider;

  private final Provider<CandleCache> ratesProvider;

  public BalanceServiceFactory(AppDependencies module, Provider<ServerTimeRequest> walletProvider, Provider<CandleCache> ratesProvider) {
    this.module = module;
    this.walletProvider = walletProvider;
    this.ratesProvider = ratesProvider;
  }

  public static BalanceServiceFactory create(AppDependencies module, Provider<ServerTimeRequest> walletProvider, Provider<CandleCache> ratesProvider) {
    return new BalanceServiceFactory(module, walletProvider, ratesProvider);
  }

  /**
   * The order time, candles must match createTimeSlotManager. The two types differ, so a swap will
   * not compile.
   */
  public static TimeSlotManager provideBalanceService(AppDependencies module, ServerTimeRequest time, CandleCache candles) {
    TimeSlotManager manager = module.createTimeSlotManager(time, candles);
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }

  @Override
  public TimeSlotManager get() {
    return provideBalanceService(module, walletProvider.get(), ratesProvider.get());
  }
}
