/*
 * Supplies a TradingSettings from the module's createAlertSettings, with no other dependencies. A
 * null return is rejected by checkNotNull with a NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.trading.TradingSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class ReportProvider implements Factory<TradingSettings> {
  private final AppDependencies module;

  public ReportProvider(AppDependencies module) {
    this.module = module;
  }

  public static ReportProvider create(AppDependencies module) {
    return new ReportProvider(module);
  }

  public static TradingSettings provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createAlertSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TradingSettings get() {
    // Every call asks the module again; this class stores nothing but the module.
    return provide(module);
  }
}
