/*
 * Builds an AssetsStatusRepository through module.createAssetsSource from an ApiService, a
 * ProfileManager and a StatusesLoader. get draws one value from each provider, in that order.
 * provideTradingService forwards them to the module and throws NullPointerException if the module
 * returns null. The result type is one of the inputs that TradingAssetProviderFactory needs.
 */
package com.solritra.broker.di;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.status.StatusesLoader;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.h.assets.AssetsStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TradingServiceFactory implements Factory<AssetsStatusRepository> {
  private final AppDependencies module;

  /**
   * Supplies the ApiService, the first module argument.
   */
  private final Provider<ApiService> assetsProvider;

  /**
   * Supplies the ProfileManager, the second module argument.
   */
  private final Provider<ProfileManager> preferencesProvider;

  /**
   * Supplies the StatusesLoader, the third module argument.
   */
  private final Provider<StatusesLoader> eventsProvider;

  public TradingServiceFactory(AppDependencies module, Provider<ApiService> assetsProvider, Provider<ProfileManager> preferencesProvider, Provider<StatusesLoader> eventsProvider) {
    this.module = module;
    this.assetsProvider = assetsProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventsProvider = eventsProvider;
  }

  public static TradingServiceFactory create(AppDependencies module, Provider<ApiService> assetsProvider, Provider<ProfileManager> preferencesProvider, Provider<StatusesLoader> eventsProvider) {
    return new TradingServiceFactory(module, assetsProvider, preferencesProvider, eventsProvider);
  }

  public static AssetsStatusRepository provideTradingService(AppDependencies module, ApiService api, ProfileManager profile, StatusesLoader loader) {
    AssetsStatusRepository repository = module.createAssetsSource(api, profile, loader);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public AssetsStatusRepository get() {
    // Providers are asked left to right, and the module is called anew on each get.
    return provideTradingService(module, assetsProvider.get(), preferencesProvider.get(), eventsProvider.get());
  }
}
