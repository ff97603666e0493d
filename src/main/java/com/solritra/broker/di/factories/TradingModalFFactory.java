package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.trading.modal.ModalScreenRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ModalScreenRepository from the module. Nothing is cached, so every get() reaches the
 * module again.
 */
public final class TradingModalFFactory implements Factory<ModalScreenRepository>  {
  private final DependencyModule module;

  public TradingModalFFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public ModalScreenRepository get() {
    return provideTradingModalF(module);
  }

  public static TradingModalFFactory create(DependencyModule module) {
    return new TradingModalFFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null.
   */
  public static ModalScreenRepository provideTradingModalF(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideModalScreenRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
