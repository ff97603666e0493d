/*
 * Wraps AppDependencies.createDeviceIdProvider as an injectable TokenProvider source: get() calls
 * the static provide method, which passes the module's result on after a null check.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class DeviceIdProviderFactory implements Factory<TokenProvider> {
  private final AppDependencies module;

  public DeviceIdProviderFactory(AppDependencies module) {
    this.module = module;
  }

  public static DeviceIdProviderFactory create(AppDependencies module) {
    return new DeviceIdProviderFactory(module);
  }

  public static TokenProvider provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createDeviceIdProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TokenProvider get() {
    // Nothing is cached here, so each get() calls createDeviceIdProvider again, and any sharing of
    // the TokenProvider depends on that module method.
    return provide(module);
  }
}
