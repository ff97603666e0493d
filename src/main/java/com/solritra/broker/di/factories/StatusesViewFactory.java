package com.solritra.broker.di.factories;

import com.solritra.broker.status.StatusManager;
import com.solritra.broker.modules.statuses.current.CurrentStatusMapper;
import com.solritra.broker.modules.statuses.current.CurrentStatusesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StatusesViewFactory implements Factory<CurrentStatusesUseCase> {
  /**
   * Builds CurrentStatusesUseCase from the status mapper and StatusManager through
   * provideCurrentStatusesUseCase. A null from the module throws NullPointerException.
   */
  public static CurrentStatusesUseCase proxyProvideStatusesView(DependencyModule instance,
      CurrentStatusMapper statusesMapper, StatusManager statusManager) {
    return Preconditions.checkNotNull(instance.provideCurrentStatusesUseCase(statusesMapper, statusManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
