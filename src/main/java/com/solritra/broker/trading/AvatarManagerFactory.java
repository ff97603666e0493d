/*
 * Builds AvatarManager instances for Dagger from five providers, one per constructor argument. The
 * providers are stored at construction and read only in get, so each get asks every provider for
 * an instance and constructs a new manager, which starts loading the saved avatar file straight
 * away.
 */
package com.solritra.broker.trading;

import android.content.Context;

import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.net.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public final class AvatarManagerFactory implements Factory<AvatarManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<AppPreferences> userProvider;

  public AvatarManagerFactory(Provider<Context> contextProvider,
                              Provider<ApiService> apiProvider,
                              Provider<OkHttpClient> httpClientProvider,
                              Provider<Executor> executorProvider,
                              Provider<AppPreferences> userProvider) {

    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.httpClientProvider = httpClientProvider;
    this.executorProvider = executorProvider;
    this.userProvider = userProvider;
  }

  @Override
  public AvatarManager get() {
    // Argument order follows AvatarManager's constructor; the Executor provider must supply a
    // PooledExecutor or that constructor's cast fails.
    return new AvatarManager(contextProvider.get(), apiProvider.get(), httpClientProvider.get(), executorProvider.get(), userProvider.get());
  }

  public static AvatarManagerFactory create(Provider<Context> contextProvider,
                                            Provider<ApiService> apiProvider,
                                            Provider<OkHttpClient> httpClientProvider,
                                            Provider<Executor> executorProvider,
                                            Provider<AppPreferences> userProvider) {
    // Static entry point equivalent to calling the constructor.
    return new AvatarManagerFactory(contextProvider, apiProvider, httpClientProvider, executorProvider, userProvider);
  }
}
