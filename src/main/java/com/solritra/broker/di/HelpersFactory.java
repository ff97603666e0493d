/*
 * Builds an UpdateChecker for the Dagger graph by feeding a Context, an AppConfigFetcher, a
 * VersionInfoStore and a Gson into AppDependencies.createWebHelper. AppConfigFetcher and
 * VersionInfoStore are the types that ApiHelperFactory and UserPreferencesFactory produce. get
 * resolves all four providers per call and routes them through provideUpdateChecker.
 */
package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.helpers.AppConfigFetcher;
import com.solritra.broker.helpers.UpdateChecker;
import com.solritra.broker.helpers.VersionInfoStore;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpersFactory implements Factory<UpdateChecker> {
  private final AppDependencies module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfigFetcher> appConfigFetcherProvider;

  private final Provider<VersionInfoStore> versionInfoStoreProvider;

  private final Provider<Gson> gsonProvider;

  public HelpersFactory(AppDependencies module, Provider<Context> contextProvider,
      Provider<AppConfigFetcher> appConfigFetcherProvider,
      Provider<VersionInfoStore> versionInfoStoreProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigFetcherProvider = appConfigFetcherProvider;
    this.versionInfoStoreProvider = versionInfoStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  public static HelpersFactory create(AppDependencies module, Provider<Context> contextProvider,
      Provider<AppConfigFetcher> appConfigFetcherProvider,
      Provider<VersionInfoStore> versionInfoStoreProvider, Provider<Gson> gsonProvider) {
    return new HelpersFactory(module, contextProvider, appConfigFetcherProvider, versionInfoStoreProvider, gsonProvider);
  }

  public static UpdateChecker provideUpdateChecker(AppDependencies module, Context context,
      AppConfigFetcher appConfigFetcher, VersionInfoStore versionInfoStore, Gson gson) {
    // createWebHelper must return a non-null value; null triggers a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.createWebHelper(context, appConfigFetcher, versionInfoStore, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateChecker get() {
    // Resolving appConfigFetcherProvider may in turn run another factory's get. One call here can
    // therefore build a chain of objects unless those providers cache.
    return provideUpdateChecker(module, contextProvider.get(), appConfigFetcherProvider.get(), versionInfoStoreProvider.get(), gsonProvider.get());
  }
}
