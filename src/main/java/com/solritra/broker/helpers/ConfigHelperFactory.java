package com.solritra.broker.helpers;

import android.content.Context;

import com.solritra.broker.net.api.ApiService;

public final class ConfigHelperFactory implements g.c.c_2<LocaleManager> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<ApiService> clientProvider;

  private final j.a.a<TranslationHelper> translationProvider;

  public ConfigHelperFactory(j.a.a<Context> contextProvider,
      j.a.a<ApiService> clientProvider, j.a.a<TranslationHelper> translationProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.translationProvider = translationProvider;
  }

  public static ConfigHelperFactory create(j.a.a<Context> contextProvider,
      j.a.a<ApiService> clientProvider, j.a.a<TranslationHelper> translationProvider) {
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
