package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DispatcherProvider from createDispatchersProvider on CoroutineModule, with no inputs.
 */
public final class HelpersFactory implements Factory<DispatcherProvider> {
  private final CoroutineModule module;

  public HelpersFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return proxyProvideHelpers(module);
  }

  public static HelpersFactory create(CoroutineModule module) {
    return new HelpersFactory(module);
  }

  public static DispatcherProvider proxyProvideHelpers(CoroutineModule instance) {
    // A null return throws NullPointerException with this message instead of being provided.
    return Preconditions.checkNotNull(instance.createDispatchersProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
