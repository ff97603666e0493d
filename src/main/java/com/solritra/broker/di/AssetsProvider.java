/*
 * Supplies a RecentAssetsStore by passing a Gson instance from its provider to the module's
 * createRecentAssetsStore. A null store is rejected with a NullPointerException. get() resolves
 * Gson and then delegates to the static provide().
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsStore;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class AssetsProvider implements Factory<RecentAssetsStore> {
  private final AppDependencies module;

  private final Provider<Gson> gsonProvider;

  public AssetsProvider(AppDependencies module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static AssetsProvider create(AppDependencies module, Provider<Gson> gsonProvider) {
    return new AssetsProvider(module, gsonProvider);
  }

  public static RecentAssetsStore provide(AppDependencies module, Gson gson) {
    return Preconditions.checkNotNull(module.createRecentAssetsStore(gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecentAssetsStore get() {
    // Each call fetches Gson again and asks the module for a store; this class keeps no instance
    // of its own.
    return provide(module, gsonProvider.get());
  }
}
