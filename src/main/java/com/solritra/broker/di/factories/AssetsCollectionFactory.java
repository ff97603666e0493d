/*
 * Turns seven asset-related dependencies into an AssetListProvider by forwarding them to
 * DependencyModule.provideAssetsUseCase. The class is abstract and defines no get, so it cannot be
 * created here. The static method is its only entry point, and the caller supplies values it has
 * already resolved.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.status.StatusManager;
import com.solritra.broker.modules.v2.trading.assets.AssetsMapper;
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsCache;
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository;
import com.solritra.broker.modules.v2.trading.assets.repository.SelectedAssetsRepositoryImpl;
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsTabsController;
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker;
import com.solritra.broker.modules.v2.trading.assets.filter.AssetListProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AssetsCollectionFactory implements Factory<AssetListProvider> {
  public static AssetListProvider proxyProvideAssetsCollection(DependencyModule instance,
      StatusManager statusManager, AssetsRepository assetsRepository,
      AssetsTabsController assetsTabs, SelectedAssetsRepositoryImpl selectedAssetsRepository,
      RecentAssetsCache favoriteAssetsRepository, AssetsMapper assetsMapper,
      AssetAvailabilityChecker availabilityChecker) {
    // Parameters pass through unchanged and in order. A null from the module throws
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(instance.provideAssetsUseCase(statusManager, assetsRepository, assetsTabs, selectedAssetsRepository, favoriteAssetsRepository, assetsMapper, availabilityChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
