/*
 * Produces a PushManager for the Dagger graph from a Context, an ApiService and a ProfileManager
 * via AppDependencies.createMessageStore. The constructor and create store the module plus three
 * providers. get asks each provider once per call, in context, api, profile order, and passes the
 * results to providePushManager.
 */
package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.PushManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigStorageFactory implements Factory<PushManager> {
  private final AppDependencies module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<ProfileManager> profileProvider;

  public ConfigStorageFactory(AppDependencies module, Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<ProfileManager> profileProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
  }

  public static ConfigStorageFactory create(AppDependencies module,
      Provider<Context> contextProvider, Provider<ApiService> apiProvider,
      Provider<ProfileManager> profileProvider) {
    return new ConfigStorageFactory(module, contextProvider, apiProvider, profileProvider);
  }

  public static PushManager providePushManager(AppDependencies module, Context context,
      ApiService api, ProfileManager profileManager) {
    // createMessageStore must not return null; if it does, checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.createMessageStore(context, api, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PushManager get() {
    // No instance is kept, so two get calls invoke createMessageStore twice unless the caller
    // wraps this factory in a caching provider.
    return providePushManager(module, contextProvider.get(), apiProvider.get(), profileProvider.get());
  }
}
