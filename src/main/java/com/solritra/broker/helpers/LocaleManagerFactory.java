/*
 * Builds a LocaleManager in two steps on each get(). First the constructor receives the Context
 * and the ApiService. Then LocaleManagerInjector sets the TranslationHelper field on the finished
 * object. The three providers are read only inside get().
 */
package com.solritra.broker.helpers;

import android.content.Context;

import com.solritra.broker.net.api.ApiService;

public final class LocaleManagerFactory implements dagger.internal.Factory<LocaleManager> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the ApiService passed to the LocaleManager constructor.
   */
  private final javax.inject.Provider<ApiService> clientProvider;

  /**
   * Read only after the LocaleManager constructor returns; its value goes into a field, not into
   * the constructor.
   */
  private final javax.inject.Provider<TranslationHelper> translationProvider;

  public LocaleManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiService> clientProvider, javax.inject.Provider<TranslationHelper> translationProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.translationProvider = translationProvider;
  }

  public static LocaleManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiService> clientProvider, javax.inject.Provider<TranslationHelper> translationProvider) {
    return new LocaleManagerFactory(contextProvider, clientProvider, translationProvider);
  }

  @Override
  public LocaleManager get() {
    // translationHelper is set after construction, so LocaleManager's constructor runs without it.
    LocaleManager instance = new LocaleManager(contextProvider.get(), clientProvider.get());
    // Calls the static helper, so no MembersInjector object is created per call.
    LocaleManagerInjector.injectTranslationHelper(instance, translationProvider.get());
    // Returned only after the field is assigned, so callers of get() receive it with
    // translationHelper already set.
    return instance;
  }
}
