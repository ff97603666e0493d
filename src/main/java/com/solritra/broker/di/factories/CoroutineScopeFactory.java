package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.g0;
import kotlinx.coroutines.s;

public final class CoroutineScopeFactory implements Factory<g0> {
  private final CoroutineModule module;

  private final Provider<DispatcherProvider> helperProvider;

  private final Provider<s> dispatcherProvider;

  public CoroutineScopeFactory(CoroutineModule module, Provider<DispatcherProvider> helperProvider,
      Provider<s> dispatcherProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public g0 get() {
    // Both providers are resolved on every call, helper first and then dispatcher, in Java's
    // left-to-right argument order. If either throws, createCoroutineScope is never reached.
    return proxyProvideCoroutineScope(module, helperProvider.get(), dispatcherProvider.get());
  }

  public static CoroutineScopeFactory create(CoroutineModule module,
      Provider<DispatcherProvider> helperProvider, Provider<s> dispatcherProvider) {
    return new CoroutineScopeFactory(module, helperProvider, dispatcherProvider);
  }

  /**
   * The s passed here arrives as parentJob. A null g0 from the module fails with
   * NullPointerException.
   */
  public static g0 proxyProvideCoroutineScope(CoroutineModule instance,
      DispatcherProvider helperDispatchers, s parentJob) {
    return Preconditions.checkNotNull(instance.createCoroutineScope(helperDispatchers, parentJob), "Cannot return null from a non-@Nullable @Provides method");
  }
}
