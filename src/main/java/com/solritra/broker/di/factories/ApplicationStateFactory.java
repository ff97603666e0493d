/*
 * Supplies a LoadStateHolder by calling DependencyModule.provideChartsStateRepository on each
 * get(). Both get() and any direct static caller go through provideApplicationState, so the null
 * check sits in one place.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.h.assets.LoadStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationStateFactory implements Factory<LoadStateHolder>  {
  private final DependencyModule module;

  public ApplicationStateFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public LoadStateHolder get() {
    return provideApplicationState(module);
  }

  public static ApplicationStateFactory create(DependencyModule module) {
    return new ApplicationStateFactory(module);
  }

  /**
   * A null holder from the module throws NullPointerException with the message below.
   */
  public static LoadStateHolder provideApplicationState(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideChartsStateRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
