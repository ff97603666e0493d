package com.solritra.broker.trading;

import android.content.Context;

import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.net.api.ApiService;

import g.c.c_2;

import j.a.a;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Each get() builds a new AvatarManager from the five providers, so every call starts its own
 * initial avatar load.
 */
public final class AvatarManagerFactory implements c_2<AvatarManager> {
  private final a<Context> contextProvider;

  private final a<ApiService> apiProvider;

  private final a<OkHttpClient> httpClientProvider;

  private final a<Executor> executorProvider;

  private final a<AppPreferences> userProvider;

  public AvatarManagerFactory(a<Context> contextProvider,
                              a<ApiService> apiProvider,
                              a<OkHttpClient> httpClientProvider,
                              a<Executor> executorProvider,
                              a<AppPreferences> userProvider) {

    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.httpClientProvider = httpClientProvider;
    this.executorProvider = executorProvider;
    this.userProvider = userProvider;
  }

  @Override
  public AvatarManager get() {
    // The Executor from executorProvider must be a PooledExecutor, or the AvatarManager
    // constructor throws.
    return new AvatarManager(contextProvider.get(), apiProvider.get(), httpClientProvider.get(), executorProvider.get(), userProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static AvatarManagerFactory create(a<Context> contextProvider,
                                            a<ApiService> apiProvider,
                                            a<OkHttpClient> httpClientProvider,
                                            a<Executor> executorProvider,
                                            a<AppPreferences> userProvider) {
    return new AvatarManagerFactory(contextProvider, apiProvider, httpClientProvider, executorProvider, userProvider);
  }
}
