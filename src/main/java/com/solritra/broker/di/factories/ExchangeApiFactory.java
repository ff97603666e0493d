/*
 * Produces an AppRateSettingsProvider from DependencyModule.provideAppRateSettingsProvider, which
 * takes a RemoteConfigHelper and a Gson instance. Each get() resolves both providers, the config
 * helper first. It then goes through the static provideExchangeApi, so get() and any direct static
 * caller share one null check.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.RemoteConfigHelper;
import com.solritra.broker.ui.AppRateSettingsProvider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExchangeApiFactory implements Factory<AppRateSettingsProvider>  {
  private final DependencyModule module;

  /**
   * Provider of the RemoteConfigHelper passed as the module's first argument.
   */
  private final Provider<RemoteConfigHelper> keyProvider;

  private final Provider<Gson> gsonProvider;

  public ExchangeApiFactory(DependencyModule module, Provider<RemoteConfigHelper> keyProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppRateSettingsProvider get() {
    return provideExchangeApi(module, keyProvider.get(), gsonProvider.get());
  }

  public static ExchangeApiFactory create(DependencyModule module,
      Provider<RemoteConfigHelper> keyProvider, Provider<Gson> gsonProvider) {
    return new ExchangeApiFactory(module, keyProvider, gsonProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static AppRateSettingsProvider provideExchangeApi(DependencyModule instance,
      RemoteConfigHelper storageTraderCache, Gson gson) {
    return Preconditions.checkNotNull(instance.provideAppRateSettingsProvider(storageTraderCache, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
