/*
 * Supplies an OkHttp Cache from the module's createRestHttpCache, with the usual null check. It
 * binds the same type as ClientProvider but uses a different module method.
 */
package com.solritra.broker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class HttpClientProvider implements Factory<okhttp3.Cache> {
  private final AppDependencies module;

  public HttpClientProvider(AppDependencies module) {
    this.module = module;
  }

  public static HttpClientProvider create(AppDependencies module) {
    return new HttpClientProvider(module);
  }

  public static okhttp3.Cache provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createRestHttpCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public okhttp3.Cache get() {
    // Each call goes back to the module; this class keeps no reference to a previously returned
    // Cache.
    return provide(module);
  }
}
