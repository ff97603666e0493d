/*
 * Provides InstallDataPreferences from AppDependencies.createInstallSettings, a no-argument module
 * call. Only the module is stored, and each get reaches it again through provideValidators.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.InstallDataPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidatorsFactory implements Factory<InstallDataPreferences> {
  private final AppDependencies module;

  public ValidatorsFactory(AppDependencies module) {
    this.module = module;
  }

  public static ValidatorsFactory create(AppDependencies module) {
    return new ValidatorsFactory(module);
  }

  public static InstallDataPreferences provideValidators(AppDependencies module) {
    // If createInstallSettings returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.createInstallSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InstallDataPreferences get() {
    return provideValidators(module);
  }
}
