package com.solritra.broker.di;

import com.solritra.broker.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AnalyticsTracker from createEntryModule and takes no inputs besides the module.
 */
public final class ApiConfigFactory implements Factory<AnalyticsTracker> {
  private final AppDependencies module;

  public ApiConfigFactory(AppDependencies module) {
    this.module = module;
  }

  public static ApiConfigFactory create(AppDependencies module) {
    return new ApiConfigFactory(module);
  }

  public static AnalyticsTracker provideApiConfig(AppDependencies module) {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.createEntryModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsTracker get() {
    return provideApiConfig(module);
  }
}
