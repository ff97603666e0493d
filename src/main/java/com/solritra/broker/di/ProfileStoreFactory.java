/*
 * Supplies SucceedPreferences from module.createPopupSettings, with no input besides the module.
 * get delegates to provideProfileStore, which rejects a null result.
 */
package com.solritra.broker.di;

import com.solritra.broker.trading.SucceedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileStoreFactory implements Factory<SucceedPreferences> {
  private final AppDependencies module;

  public ProfileStoreFactory(AppDependencies module) {
    this.module = module;
  }

  public static ProfileStoreFactory create(AppDependencies module) {
    return new ProfileStoreFactory(module);
  }

  public static SucceedPreferences provideProfileStore(AppDependencies module) {
    SucceedPreferences preferences = module.createPopupSettings();
    // On null this throws NullPointerException carrying the message, so neither get nor the static
    // method returns null.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  @Override
  public SucceedPreferences get() {
    return provideProfileStore(module);
  }
}
