/*
 * Supplies a RateModel from the module's createRateSettings, which needs no inputs beyond the
 * module. A null result from the module becomes a NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.v2.rate.RateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class RateModelProvider implements Factory<RateModel> {
  private final AppDependencies module;

  public RateModelProvider(AppDependencies module) {
    this.module = module;
  }

  public static RateModelProvider create(AppDependencies module) {
    return new RateModelProvider(module);
  }

  public static RateModel provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createRateSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RateModel get() {
    // Delegates on every call, so instance sharing is decided by the module method.
    return provide(module);
  }
}
