/*
 * get() goes through the static provideAnalyticsTracker, so code that already holds the module can
 * get a tracker without building a factory.
 */
package com.solritra.broker.di;

import com.solritra.broker.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AnalyticsTracker from createAnalyticsTracker and takes no inputs besides the module.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppDependencies module;

  public AnalyticsTrackerFactory(AppDependencies module) {
    this.module = module;
  }

  public static AnalyticsTrackerFactory create(AppDependencies module) {
    return new AnalyticsTrackerFactory(module);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AppDependencies module) {
    // If createAnalyticsTracker returns null, checkNotNull throws a NullPointerException carrying
    // this message, so null never reaches the graph.
    return Preconditions.checkNotNull(module.createAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(module);
  }
}
