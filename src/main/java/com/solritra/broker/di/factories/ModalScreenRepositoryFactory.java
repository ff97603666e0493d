/*
 * Supplies a ModalScreenRepository from DependencyModule.provideModalScreenRepository. The factory
 * keeps only the module reference and stores no result, so every get() asks the module again. The
 * static form makes the same null-checked call for callers that already hold the module.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.trading.modal.ModalScreenRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModalScreenRepositoryFactory implements Factory<ModalScreenRepository>  {
  private final DependencyModule module;

  public ModalScreenRepositoryFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public ModalScreenRepository get() {
    return provideModalScreenRepository(module);
  }

  public static ModalScreenRepositoryFactory create(DependencyModule module) {
    return new ModalScreenRepositoryFactory(module);
  }

  /**
   * A null repository throws NullPointerException with the message below.
   */
  public static ModalScreenRepository provideModalScreenRepository(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideModalScreenRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
