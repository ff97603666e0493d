/*
 * Supplies a kotlinx Job from CoroutineModule.createJob. Callers build the factory with create,
 * and each get calls the module again.
 */
package com.solritra.broker.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.Job;

public final class CoroutineDispatcherFactory implements Factory<Job> {
  private final CoroutineModule module;

  public CoroutineDispatcherFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public Job get() {
    return proxyProvideDispatcher(module);
  }

  public static CoroutineDispatcherFactory create(CoroutineModule module) {
    return new CoroutineDispatcherFactory(module);
  }

  public static Job proxyProvideDispatcher(CoroutineModule instance) {
    // The module is asked on every call, so this factory never reuses a Job. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.createJob(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
