/*
 * Supplies a FragmentVisibilityManager from the module's createTradingModule, which needs no
 * inputs. A null result is turned into a NullPointerException by checkNotNull.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.trading.FragmentVisibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class TradingProvider implements Factory<FragmentVisibilityManager> {
  private final AppDependencies module;

  public TradingProvider(AppDependencies module) {
    this.module = module;
  }

  public static TradingProvider create(AppDependencies module) {
    return new TradingProvider(module);
  }

  public static FragmentVisibilityManager provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createTradingModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FragmentVisibilityManager get() {
    // Each call reaches the module again, so any sharing of the manager is decided there.
    return provide(module);
  }
}
