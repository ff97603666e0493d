/*
 * Builds a TimeSlotManager from a ServerTimeRequest and a CandleCache. get pulls one of each from
 * its two providers and passes them with the module to provideBalanceService. That method forwards
 * them to the module and rejects a null result. Callers that already hold both inputs can call the
 * static method and skip the providers.
 */
package com.solritra.broker.di;

import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.candles.CandleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TimeSlotManager through createTimeSlotManager.
 */
public final class BalanceServiceFactory implements Factory<TimeSlotManager> {
  private final AppDependencies module;

  /**
   * Asked once on every get call; its value becomes the time argument.
   */
  private final Provider<ServerTimeRequest> serverTimeRequestProvider;

  /**
   * Asked once on every get call, after the time provider; its value becomes the candles argument.
   */
  private final Provider<CandleCache> candleCacheProvider;

  public BalanceServiceFactory(AppDependencies module, Provider<ServerTimeRequest> serverTimeRequestProvider, Provider<CandleCache> candleCacheProvider) {
    this.module = module;
    this.serverTimeRequestProvider = serverTimeRequestProvider;
    this.candleCacheProvider = candleCacheProvider;
  }

  public static BalanceServiceFactory create(AppDependencies module, Provider<ServerTimeRequest> serverTimeRequestProvider, Provider<CandleCache> candleCacheProvider) {
    return new BalanceServiceFactory(module, serverTimeRequestProvider, candleCacheProvider);
  }

  /**
   * The order time, candles must match createTimeSlotManager. The two types differ, so a swap will
   * not compile.
   */
  public static TimeSlotManager provideBalanceService(AppDependencies module, ServerTimeRequest time, CandleCache candles) {
    TimeSlotManager manager = module.createTimeSlotManager(time, candles);
    // Throws NullPointerException with this message if the module returns null, so get never hands
    // out null.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }

  @Override
  public TimeSlotManager get() {
    return provideBalanceService(module, serverTimeRequestProvider.get(), candleCacheProvider.get());
  }
}
