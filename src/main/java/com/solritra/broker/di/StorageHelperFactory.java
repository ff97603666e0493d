package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.helpers.ApiUrlStorage;
import com.solritra.broker.helpers.ApiUrlUpdater;

import g.c.c_2;
import g.c.d_2;

import j.a.a;

/**
 * Supplies ApiUrlUpdater through createLocationHelper, built from a Context and an ApiUrlStorage.
 */
public final class StorageHelperFactory implements c_2<ApiUrlUpdater> {
  private final AppDependencies module;

  private final a<Context> contextProvider;

  private final a<ApiUrlStorage> helperProvider;

  public StorageHelperFactory(AppDependencies module, a<Context> contextProvider, a<ApiUrlStorage> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  public static StorageHelperFactory create(AppDependencies module, a<Context> contextProvider, a<ApiUrlStorage> helperProvider) {
    return new StorageHelperFactory(module, contextProvider, helperProvider);
  }

  /**
   * The Context is whatever contextProvider yields, so that binding decides which Context the
   * updater holds.
   */
  public static ApiUrlUpdater provideStorageHelper(AppDependencies module, Context context, ApiUrlStorage storage) {
    ApiUrlUpdater updater = module.createLocationHelper(context, storage);
    d_2.a(updater, "Cannot return null from a non-@Nullable @Provides method");
    return updater;
  }

  @Override
  public ApiUrlUpdater get() {
    // The Context is fetched before the storage, matching the parameter order.
    return provideStorageHelper(module, contextProvider.get(), helperProvider.get());
  }
}
