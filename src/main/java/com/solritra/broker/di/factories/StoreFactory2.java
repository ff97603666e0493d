package com.solritra.broker.di.factories;

import com.solritra.broker.trading.ZoomThrottle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ZoomThrottle from the module's provideClockSource on every get(), with no caching here.
 */
public final class StoreFactory2 implements Factory<ZoomThrottle>  {
  private final DependencyModule module;

  public StoreFactory2(DependencyModule module) {
    this.module = module;
  }

  @Override
  public ZoomThrottle get() {
    return provideStore(module);
  }

  public static StoreFactory2 create(DependencyModule module) {
    return new StoreFactory2(module);
  }

  /**
   * A null module result throws NullPointerException.
   */
  public static ZoomThrottle provideStore(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideClockSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
