/*
 * Supplies DispatcherProvider from CoroutineModule.createDispatchersProvider. Each get() calls the
 * module again through proxyProvideDispatchers, which throws a NullPointerException if the module
 * returns null. Whether the same provider comes back each time is up to the module.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatchersFactory implements Factory<DispatcherProvider> {
  private final CoroutineModule module;

  public DispatchersFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return proxyProvideDispatchers(module);
  }

  public static DispatchersFactory create(CoroutineModule module) {
    return new DispatchersFactory(module);
  }

  public static DispatcherProvider proxyProvideDispatchers(CoroutineModule instance) {
    return Preconditions.checkNotNull(instance.createDispatchersProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
