/*
 * Supplies a PopupQueue by calling DependencyModule.providePopupsRepository again on each get(),
 * through the static providePopupQueue. That method throws NullPointerException if the module
 * returns null.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.trading.popups.PopupQueue;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopupQueueFactory implements Factory<PopupQueue>  {
  private final DependencyModule module;

  public PopupQueueFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public PopupQueue get() {
    return providePopupQueue(module);
  }

  public static PopupQueueFactory create(DependencyModule module) {
    return new PopupQueueFactory(module);
  }

  /**
   * The module method is named providePopupsRepository, but its result is returned here typed as
   * PopupQueue.
   */
  public static PopupQueue providePopupQueue(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.providePopupsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
