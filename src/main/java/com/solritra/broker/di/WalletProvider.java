/*
 * Supplies a FragmentRouter from the module's createTradingWidget, which takes no arguments. A
 * null return from the module becomes a NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.trading.FragmentRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class WalletProvider implements Factory<FragmentRouter> {
  private final AppDependencies module;

  public WalletProvider(AppDependencies module) {
    this.module = module;
  }

  public static WalletProvider create(AppDependencies module) {
    return new WalletProvider(module);
  }

  public static FragmentRouter provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createTradingWidget(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FragmentRouter get() {
    // Every call runs the module method anew, so this factory keeps no router between calls.
    return provide(module);
  }
}
