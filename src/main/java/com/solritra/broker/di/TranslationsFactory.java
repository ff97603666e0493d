package com.solritra.broker.di;

import com.solritra.broker.helpers.ErrorHandler;
import com.solritra.broker.trading.ProfileManager;

import g.c.c_2;
import g.c.d_2;

import j.a.a;

/**
 * Despite the name, this supplies an ErrorHandler that createAuthHelper builds from the
 * ProfileManager.
 */
public final class TranslationsFactory implements c_2<ErrorHandler> {
  private final AppDependencies module;

  private final a<ProfileManager> preferencesProvider;

  public TranslationsFactory(AppDependencies module, a<ProfileManager> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static TranslationsFactory create(AppDependencies module,
      a<ProfileManager> preferencesProvider) {
    return new TranslationsFactory(module, preferencesProvider);
  }

  /**
   * The ProfileManager is the only input. The result goes through d_2.a with the non-null message
   * before it is returned.
   */
  public static ErrorHandler provideTranslations(AppDependencies module, ProfileManager profile) {
    ErrorHandler handler = module.createAuthHelper(profile);
    d_2.a(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }

  @Override
  public ErrorHandler get() {
    return provideTranslations(module, preferencesProvider.get());
  }
}
