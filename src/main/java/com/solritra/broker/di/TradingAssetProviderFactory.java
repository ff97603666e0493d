/*
 * Assembles the AssetsRepository from six collaborators: a PhoenixService, an ApiService, an
 * ErrorHandler, a StatusManager, an AssetNetworkMapper and an AssetsStatusRepository. get asks
 * each provider once, in that order, and passes the results to provideTradingAssets. That method
 * hands them unchanged to module.createAssetsRepository and throws NullPointerException on a null
 * result. Two of the inputs, PhoenixService and AssetsStatusRepository, are the types that
 * QuoteServiceFactory and TradingServiceFactory supply.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.ErrorHandler;
import com.solritra.broker.modules.v2.trading.assets.store.AssetNetworkMapper;
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.status.StatusManager;
import com.solritra.broker.h.assets.AssetsStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TradingAssetProviderFactory implements Factory<AssetsRepository> {
  private final AppDependencies module;

  /**
   * Yields the PhoenixService, the first module argument.
   */
  private final Provider<PhoenixService> gatewayProvider;

  /**
   * Yields the ApiService, the second module argument.
   */
  private final Provider<ApiService> serviceProvider;

  /**
   * Yields the ErrorHandler, the third module argument.
   */
  private final Provider<ErrorHandler> helperProvider;

  /**
   * Yields the StatusManager, the fourth module argument.
   */
  private final Provider<StatusManager> dataProvider;

  /**
   * Yields the AssetNetworkMapper, the fifth module argument.
   */
  private final Provider<AssetNetworkMapper> assetProvider;

  /**
   * Yields the AssetsStatusRepository, the last module argument.
   */
  private final Provider<AssetsStatusRepository> stateProvider;

  public TradingAssetProviderFactory(AppDependencies module, Provider<PhoenixService> gatewayProvider, Provider<ApiService> serviceProvider, Provider<ErrorHandler> helperProvider, Provider<StatusManager> dataProvider, Provider<AssetNetworkMapper> assetProvider, Provider<AssetsStatusRepository> stateProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
    this.dataProvider = dataProvider;
    this.assetProvider = assetProvider;
    this.stateProvider = stateProvider;
  }

  public static TradingAssetProviderFactory create(AppDependencies module, Provider<PhoenixService> gatewayProvider, Provider<ApiService> serviceProvider, Provider<ErrorHandler> helperProvider, Provider<StatusManager> dataProvider, Provider<AssetNetworkMapper> assetProvider, Provider<AssetsStatusRepository> stateProvider) {
    return new TradingAssetProviderFactory(module, gatewayProvider, serviceProvider, helperProvider, dataProvider, assetProvider, stateProvider);
  }

  public static AssetsRepository provideTradingAssets(AppDependencies module, PhoenixService gateway, ApiService service, ErrorHandler helper, StatusManager data, AssetNetworkMapper asset, AssetsStatusRepository state) {
    AssetsRepository repository = module.createAssetsRepository(gateway, service, helper, data, asset, state);
    // The result is checked with Preconditions.checkNotNull before it is returned. Keep this
    // call ahead of the return.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public AssetsRepository get() {
    // All six providers are asked left to right on each call. If any of them throws,
    // createAssetsRepository is never reached.
    return provideTradingAssets(module, gatewayProvider.get(), serviceProvider.get(), helperProvider.get(), dataProvider.get(), assetProvider.get(), stateProvider.get());
  }
}
