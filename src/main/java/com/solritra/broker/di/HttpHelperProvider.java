/*
 * Supplies a WebDownloader that the module builds around an OkHttpClient taken from the injected
 * provider. get() resolves the client and passes it to the static provide(). provide() checks the
 * result of createClientWrapper for null.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.WebDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class HttpHelperProvider implements Factory<WebDownloader> {
  private final AppDependencies module;

  private final Provider<OkHttpClient> clientProvider;

  public HttpHelperProvider(AppDependencies module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static HttpHelperProvider create(AppDependencies module, Provider<OkHttpClient> clientProvider) {
    return new HttpHelperProvider(module, clientProvider);
  }

  // Callers that already hold an OkHttpClient can call this directly and skip the provider; a null
  // result still throws.
  public static WebDownloader provide(AppDependencies module, OkHttpClient builder) {
    return Preconditions.checkNotNull(module.createClientWrapper(builder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WebDownloader get() {
    // The client provider is queried on every call, before the module builds a new wrapper.
    return provide(module, clientProvider.get());
  }
}
