package com.solritra.broker.di;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DisplayMetrics from getDisplayMetrics and needs no input besides the module.
 */
public final class DisplayMetricsFactory implements Factory<DisplayMetrics> {
  private final AppDependencies module;

  public DisplayMetricsFactory(AppDependencies module) {
    this.module = module;
  }

  public static DisplayMetricsFactory create(AppDependencies module) {
    return new DisplayMetricsFactory(module);
  }

  public static DisplayMetrics provideDisplayMetrics(AppDependencies module) {
    DisplayMetrics metrics = module.getDisplayMetrics();
    // Makes the same Preconditions.checkNotNull call with the non-null message as the other factories, before
    // returning.
    Preconditions.checkNotNull(metrics, "Cannot return null from a non-@Nullable @Provides method");
    return metrics;
  }

  @Override
  public DisplayMetrics get() {
    return provideDisplayMetrics(module);
  }
}
