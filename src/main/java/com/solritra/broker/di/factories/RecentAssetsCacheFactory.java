/*
 * Keeps a DependencyModule and a RecentAssetsStore provider. Each get() asks the provider for a
 * store and calls the static proxyProvideRecentAssetsCache, which code that already has both
 * values can also call directly.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsCache;
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecentAssetsCache by passing a RecentAssetsStore to provideRecentAssetsRepository.
 */
public final class RecentAssetsCacheFactory implements Factory<RecentAssetsCache> {
  private final DependencyModule module;

  private final Provider<RecentAssetsStore> assetsProvider;

  public RecentAssetsCacheFactory(DependencyModule module, Provider<RecentAssetsStore> assetsProvider) {
    this.module = module;
    this.assetsProvider = assetsProvider;
  }

  @Override
  public RecentAssetsCache get() {
    return proxyProvideRecentAssetsCache(module, assetsProvider.get());
  }

  public static RecentAssetsCacheFactory create(DependencyModule module, Provider<RecentAssetsStore> assetsProvider) {
    return new RecentAssetsCacheFactory(module, assetsProvider);
  }

  public static RecentAssetsCache proxyProvideRecentAssetsCache(DependencyModule instance,
      RecentAssetsStore assetsStore) {
    // checkNotNull turns a null from provideRecentAssetsRepository into a NullPointerException
    // with this message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideRecentAssetsRepository(assetsStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
