/*
 * Produces the analytics listener list for injection. get() takes a Context and
 * AnalyticsPreferences from their providers and hands them, with the stored module, to the static
 * provide, which asks the module to build the list. Nothing is cached, so every get() builds
 * again.
 */
package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.analytics.AnalyticsListener;
import com.solritra.broker.analytics.AnalyticsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * These suppressions only silence compiler warnings and change nothing at run time.
 */
@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class AnalyticsListenersFactory implements Factory<List<AnalyticsListener>> {
  private final AppDependencies module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsPreferences> preferencesProvider;

  // Only stores references; no provider is queried until get().
  public AnalyticsListenersFactory(AppDependencies module, Provider<Context> contextProvider,
      Provider<AnalyticsPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static List<AnalyticsListener> provide(AppDependencies module, Context aContext,
      AnalyticsPreferences config) {
    // Only the list reference is null-checked: a null list throws NullPointerException, but its
    // elements are not checked.
    return Preconditions.checkNotNull(module.createAnalyticsProviders(aContext, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public List<AnalyticsListener> get() {
    return provide(module, contextProvider.get(), preferencesProvider.get());
  }
}
