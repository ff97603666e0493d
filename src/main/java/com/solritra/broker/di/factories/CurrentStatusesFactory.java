/*
 * Supplies a CurrentStatusMapper built from an Android Context by
 * DependencyModule.provideCurrentStatusMapper. Each get pulls a Context from the provider and
 * passes it through the static method, which rejects a null result with NullPointerException.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import com.solritra.broker.modules.statuses.current.CurrentStatusMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CurrentStatusesFactory implements Factory<CurrentStatusMapper> {
  private final DependencyModule module;

  private final Provider<Context> contextProvider;

  public CurrentStatusesFactory(DependencyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrentStatusMapper get() {
    // The Context is fetched again on every get, and no mapper is cached by this factory.
    return proxyProvideCurrentStatuses(module, contextProvider.get());
  }

  public static CurrentStatusesFactory create(DependencyModule module,
      Provider<Context> contextProvider) {
    return new CurrentStatusesFactory(module, contextProvider);
  }

  public static CurrentStatusMapper proxyProvideCurrentStatuses(DependencyModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideCurrentStatusMapper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
