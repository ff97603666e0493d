/*
 * Supplies the TradingPreferences type from the modules.trading package, not the cfd one, through
 * the module's createChartSettings. A null result is rejected with a NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.trading.TradingPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class QueueProvider implements Factory<TradingPreferences> {
  private final AppDependencies module;

  public QueueProvider(AppDependencies module) {
    this.module = module;
  }

  public static QueueProvider create(AppDependencies module) {
    return new QueueProvider(module);
  }

  public static TradingPreferences provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createChartSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TradingPreferences get() {
    // Each call invokes the module method again; no instance is retained here.
    return provide(module);
  }
}
