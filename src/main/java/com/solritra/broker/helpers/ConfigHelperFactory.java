package com.solritra.broker.helpers;

import android.content.Context;

import com.solritra.broker.net.api.ApiService;

public final class ConfigHelperFactory implements dagger.internal.Factory<LocaleManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ApiService> clientProvider;

  private final javax.inject.Provider<TranslationHelper> translationProvider;

  public ConfigHelperFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiService> clientProvider, javax.inject.Provider<TranslationHelper> translationProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.translationProvider = translationProvider;
  }

  public static ConfigHelperFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiService> clientProvider, javax.inject.Provider<TranslationHelper> translationProvider) {
    return new ConfigHelperFactory(contextProvider, clientProvider, translationProvider);
  }

  @Override
  public LocaleManager get() {
    // translationHelper is set after construction, so LocaleManager's constructor runs without it.
    LocaleManager instance = new LocaleManager(contextProvider.get(), clientProvider.get());
    TranslationInjector.injectTranslationHelper(instance, translationProvider.get());
    return instance;
  }
}
