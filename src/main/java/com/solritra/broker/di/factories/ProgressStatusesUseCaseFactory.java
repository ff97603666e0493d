/*
 * Offers only a static helper that combines a ProgressStatusMapper and a StatusManager through
 * DependencyModule.provideProgressStatusesUseCase. It has no get(), so callers must resolve both
 * inputs, and a null use case throws NullPointerException.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.status.StatusManager;
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusMapper;
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusesUseCase;
import dagger.internal.Preconditions;

public final class ProgressStatusesUseCaseFactory {
  public static ProgressStatusesUseCase provideProgressStatusesUseCase(DependencyModule instance,
      ProgressStatusMapper progressStatusMapper, StatusManager statusManager) {
    return Preconditions.checkNotNull(instance.provideProgressStatusesUseCase(progressStatusMapper, statusManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
