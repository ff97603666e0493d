/*
 * Provides a VersionInfoStore from AppDependencies.createUpdateSettings, which takes no inputs.
 * The factory keeps only the module, and get simply forwards to provideUserPreferences.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.VersionInfoStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPreferencesFactory implements Factory<VersionInfoStore> {
  private final AppDependencies module;

  public UserPreferencesFactory(AppDependencies module) {
    this.module = module;
  }

  public static UserPreferencesFactory create(AppDependencies module) {
    return new UserPreferencesFactory(module);
  }

  public static VersionInfoStore provideUserPreferences(AppDependencies module) {
    // A null store from createUpdateSettings throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createUpdateSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VersionInfoStore get() {
    return provideUserPreferences(module);
  }
}
