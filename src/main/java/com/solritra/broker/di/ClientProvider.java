/*
 * Supplies an OkHttp Cache from the module's createCommonHttpCache and rejects a null result with
 * a NullPointerException. It binds the same type as HttpClientProvider but calls a different
 * module method.
 */
package com.solritra.broker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class ClientProvider implements Factory<okhttp3.Cache> {
  private final AppDependencies module;

  public ClientProvider(AppDependencies module) {
    this.module = module;
  }

  public static ClientProvider create(AppDependencies module) {
    return new ClientProvider(module);
  }

  public static okhttp3.Cache provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createCommonHttpCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public okhttp3.Cache get() {
    // Delegates on each call, so the Cache instance returned is whatever the module method hands
    // back each time.
    return provide(module);
  }
}
