/*
 * Adapts DependencyModule.provideZoomThrottle to a Dagger Factory. get() forwards the stored
 * module to the static provideZoomThrottle, which makes the call and turns a null result into a
 * NullPointerException with the message shown.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.trading.ZoomThrottle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ZoomThrottle from the module's provideZoomThrottle on every get(), with no caching here.
 */
public final class ZoomThrottleFactory implements Factory<ZoomThrottle>  {
  private final DependencyModule module;

  public ZoomThrottleFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public ZoomThrottle get() {
    return provideZoomThrottle(module);
  }

  public static ZoomThrottleFactory create(DependencyModule module) {
    return new ZoomThrottleFactory(module);
  }

  /**
   * Code that already holds the module can call this without building a factory instance.
   */
  public static ZoomThrottle provideZoomThrottle(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideZoomThrottle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
