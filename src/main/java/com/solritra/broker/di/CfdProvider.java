/*
 * Supplies the TradingPreferences type from the cfd package by calling the module's
 * createCfdSettings, which takes no other inputs. A null result from the module becomes a
 * NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.trading.cfd.TradingPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class CfdProvider implements Factory<TradingPreferences> {
  private final AppDependencies module;

  public CfdProvider(AppDependencies module) {
    this.module = module;
  }

  public static CfdProvider create(AppDependencies module) {
    return new CfdProvider(module);
  }

  public static TradingPreferences provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createCfdSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TradingPreferences get() {
    // Every call asks the module again; there is no memoisation in this class.
    return provide(module);
  }
}
