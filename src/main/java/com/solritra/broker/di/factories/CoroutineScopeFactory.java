/*
 * Builds a CoroutineScope from a DispatcherProvider and a Job by calling
 * CoroutineModule.createCoroutineScope. The factory holds one provider for each input and resolves
 * both on every get. The same two values can also be passed straight to the static method, and a
 * new scope is requested from the module each time either path runs.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineModule module;

  private final Provider<DispatcherProvider> helperProvider;

  /**
   * Despite its name, this provider yields the Job that is passed to the module as parentJob.
   */
  private final Provider<Job> dispatcherProvider;

  public CoroutineScopeFactory(CoroutineModule module, Provider<DispatcherProvider> helperProvider,
      Provider<Job> dispatcherProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The DispatcherProvider is fetched before the Job, and both are fetched fresh on each call.
    // If fetching the DispatcherProvider throws, the Job provider is never asked.
    return proxyProvideCoroutineScope(module, helperProvider.get(), dispatcherProvider.get());
  }

  public static CoroutineScopeFactory create(CoroutineModule module,
      Provider<DispatcherProvider> helperProvider, Provider<Job> dispatcherProvider) {
    return new CoroutineScopeFactory(module, helperProvider, dispatcherProvider);
  }

  /**
   * The s passed here arrives as parentJob. A null CoroutineScope from the module fails with
   * NullPointerException.
   */
  public static CoroutineScope proxyProvideCoroutineScope(CoroutineModule instance,
      DispatcherProvider helperDispatchers, Job parentJob) {
    return Preconditions.checkNotNull(instance.createCoroutineScope(helperDispatchers, parentJob), "Cannot return null from a non-@Nullable @Provides method");
  }
}
