/*
 * Builds a TranslationHelper by passing an EndpointConfig, a WebDownloader and a Gson to
 * AppDependencies.createTranslationHelper. It takes the same EndpointConfig type ApiHelperFactory
 * uses, and Gson is the type GsonFactory produces. The module and three providers are stored at
 * construction. get resolves them per call in argument order and routes them through
 * provideTranslationHelper.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.TranslationHelper;
import com.solritra.broker.helpers.WebDownloader;
import com.solritra.broker.trading.EndpointConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TranslationHelperFactory implements Factory<TranslationHelper> {
  private final AppDependencies module;

  private final Provider<EndpointConfig> endpointConfigProvider;

  private final Provider<WebDownloader> webDownloaderProvider;

  private final Provider<Gson> gsonProvider;

  public TranslationHelperFactory(AppDependencies module, Provider<EndpointConfig> endpointConfigProvider,
      Provider<WebDownloader> webDownloaderProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.endpointConfigProvider = endpointConfigProvider;
    this.webDownloaderProvider = webDownloaderProvider;
    this.gsonProvider = gsonProvider;
  }

  public static TranslationHelperFactory create(AppDependencies module,
      Provider<EndpointConfig> endpointConfigProvider, Provider<WebDownloader> webDownloaderProvider,
      Provider<Gson> gsonProvider) {
    return new TranslationHelperFactory(module, endpointConfigProvider, webDownloaderProvider, gsonProvider);
  }

  public static TranslationHelper provideTranslationHelper(AppDependencies module,
      EndpointConfig endpointConfig, WebDownloader webDownloader, Gson gson) {
    // checkNotNull turns a null TranslationHelper from the module into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.createTranslationHelper(endpointConfig, webDownloader, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TranslationHelper get() {
    // Nothing is cached, so each call reaches the module again with whatever the three providers
    // return.
    return provideTranslationHelper(module, endpointConfigProvider.get(), webDownloaderProvider.get(), gsonProvider.get());
  }
}
