/*
 * Produces an ApiUrlUpdater by passing an Android Context and an ApiUrlStorage to
 * module.createLocationHelper. get takes one of each from its providers, context first, and
 * delegates to provideStorageHelper. That method throws NullPointerException if the module returns
 * null.
 */
package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.helpers.ApiUrlStorage;
import com.solritra.broker.helpers.ApiUrlUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageHelperFactory implements Factory<ApiUrlUpdater> {
  private final AppDependencies module;

  /**
   * Supplies the Context, the first module argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the ApiUrlStorage, the second module argument.
   */
  private final Provider<ApiUrlStorage> helperProvider;

  public StorageHelperFactory(AppDependencies module, Provider<Context> contextProvider, Provider<ApiUrlStorage> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  public static StorageHelperFactory create(AppDependencies module, Provider<Context> contextProvider, Provider<ApiUrlStorage> helperProvider) {
    return new StorageHelperFactory(module, contextProvider, helperProvider);
  }

  public static ApiUrlUpdater provideStorageHelper(AppDependencies module, Context context, ApiUrlStorage storage) {
    ApiUrlUpdater updater = module.createLocationHelper(context, storage);
    Preconditions.checkNotNull(updater, "Cannot return null from a non-@Nullable @Provides method");
    return updater;
  }

  @Override
  public ApiUrlUpdater get() {
    // Both providers and the module are called anew each time; this class stores no result.
    return provideStorageHelper(module, contextProvider.get(), helperProvider.get());
  }
}
