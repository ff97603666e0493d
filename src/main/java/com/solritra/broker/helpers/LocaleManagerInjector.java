/*
 * Fills LocaleManager's translationHelper field after construction. It does this either through
 * injectMembers, using its stored provider, or through the static injectTranslationHelper, which
 * LocaleManagerFactory calls directly.
 */
package com.solritra.broker.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocaleManagerInjector implements MembersInjector<LocaleManager> {
  private final Provider<TranslationHelper> translationHelperProvider;

  public LocaleManagerInjector(Provider<TranslationHelper> translationHelperProvider) {
    this.translationHelperProvider = translationHelperProvider;
  }

  /**
   * Returns the object typed as the MembersInjector interface rather than as this class.
   */
  public static MembersInjector<LocaleManager> create(Provider<TranslationHelper> translationHelperProvider) {
    return new LocaleManagerInjector(translationHelperProvider);
  }

  @Override
  public void injectMembers(LocaleManager instance) {
    // The provider is read on each call, so injecting the same instance twice reassigns the field.
    injectTranslationHelper(instance, translationHelperProvider.get());
  }

  /**
   * Writes the field directly, after LocaleManager's constructor has already run.
   */
  public static void injectTranslationHelper(LocaleManager instance,
      TranslationHelper translationHelper) {
    // The field must stay non-private for this assignment to compile.
    instance.translationHelper = translationHelper;
  }
}
