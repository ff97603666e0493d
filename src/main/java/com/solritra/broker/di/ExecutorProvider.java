/*
 * Supplies a java.util.concurrent.Executor obtained from the module's createMainThreadExecutor. A
 * null result is rejected with a NullPointerException.
 */
package com.solritra.broker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class ExecutorProvider implements Factory<Executor> {
  private final AppDependencies module;

  public ExecutorProvider(AppDependencies module) {
    this.module = module;
  }

  public static ExecutorProvider create(AppDependencies module) {
    return new ExecutorProvider(module);
  }

  public static Executor provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createMainThreadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Executor get() {
    // Whether callers share one Executor depends entirely on what the module method returns on
    // each call.
    return provide(module);
  }
}
