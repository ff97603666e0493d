/*
 * Supplies a FilterPreferences from the module's createActiveDealsSettings, with no dependencies
 * beyond the module itself. The static provide() adds a null check that throws a
 * NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.trading.FilterPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class ConfigProvider implements Factory<FilterPreferences> {
  private final AppDependencies module;

  public ConfigProvider(AppDependencies module) {
    this.module = module;
  }

  public static ConfigProvider create(AppDependencies module) {
    return new ConfigProvider(module);
  }

  public static FilterPreferences provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createActiveDealsSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterPreferences get() {
    // Every call runs the module method again; this class holds no instance between calls.
    return provide(module);
  }
}
