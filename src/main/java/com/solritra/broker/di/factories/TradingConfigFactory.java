/*
 * Produces an IntValueHolder by delegating straight to the module. Callers build the factory with
 * create, and get passes through the static method, which adds a null check.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.trading.binary.strike.IntValueHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IntValueHolder from provideIntValueHolder, which takes no dependencies.
 */
public final class TradingConfigFactory implements Factory<IntValueHolder> {
  private final DependencyModule module;

  public TradingConfigFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public IntValueHolder get() {
    // Each get calls the module again, so the factory keeps no IntValueHolder of its own.
    return proxyProvideTradingConfig(module);
  }

  public static TradingConfigFactory create(DependencyModule module) {
    return new TradingConfigFactory(module);
  }

  public static IntValueHolder proxyProvideTradingConfig(DependencyModule instance) {
    // A null result throws NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(instance.provideIntValueHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
