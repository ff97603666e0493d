package com.solritra.broker.di;

import com.solritra.broker.helpers.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class PrefsProvider implements Factory<TokenProvider> {
  private final AppDependencies module;

  public PrefsProvider(AppDependencies module) {
    this.module = module;
  }

  public static PrefsProvider create(AppDependencies module) {
    return new PrefsProvider(module);
  }

  public static TokenProvider provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createDeviceIdProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TokenProvider get() {
    return provide(module);
  }
}
