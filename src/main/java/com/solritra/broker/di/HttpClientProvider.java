package com.solritra.broker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class HttpClientProvider implements Factory<okhttp3.d_2> {
  private final AppDependencies module;

  public HttpClientProvider(AppDependencies module) {
    this.module = module;
  }

  public static HttpClientProvider create(AppDependencies module) {
    return new HttpClientProvider(module);
  }

  public static okhttp3.d_2 provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createRestHttpCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public okhttp3.d_2 get() {
    return provide(module);
  }
}
