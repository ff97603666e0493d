/*
 * Produces a ProgressStatusMapper from DependencyModule.provideProgressStatusMapper, which needs
 * an Android Context. The Context provider is resolved on every get() instead of being held as a
 * value. The static provideProgressDescription makes the module call and rejects null.
 * ProgressStatusesUseCaseFactory takes a ProgressStatusMapper as input, so a mapper from here can
 * feed it.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProgressDescriptionFactory implements Factory<ProgressStatusMapper>  {
  private final DependencyModule module;

  private final Provider<Context> contextProvider;

  public ProgressDescriptionFactory(DependencyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgressStatusMapper get() {
    return provideProgressDescription(module, contextProvider.get());
  }

  public static ProgressDescriptionFactory create(DependencyModule module,
      Provider<Context> contextProvider) {
    return new ProgressDescriptionFactory(module, contextProvider);
  }

  /**
   * Can be called without a factory instance when the caller already holds a Context.
   */
  public static ProgressStatusMapper provideProgressDescription(DependencyModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideProgressStatusMapper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
