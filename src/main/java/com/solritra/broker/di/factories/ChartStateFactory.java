/*
 * Supplies DealClickHandlers from DependencyModule.provideDealLabelStateObserver, which takes no
 * arguments. Each get call delegates to the static method, and the factory keeps no instance
 * between calls.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChartStateFactory implements Factory<DealClickHandlers> {
  private final DependencyModule module;

  public ChartStateFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public DealClickHandlers get() {
    return proxyProvideChartState(module);
  }

  public static ChartStateFactory create(DependencyModule module) {
    return new ChartStateFactory(module);
  }

  public static DealClickHandlers proxyProvideChartState(DependencyModule instance) {
    // A null from the module throws NullPointerException instead of being handed out.
    return Preconditions.checkNotNull(instance.provideDealLabelStateObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
