package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.trading.modal.ModalDialogController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ModalDialogController from the module. Nothing is cached, so every get() reaches the
 * module again.
 */
public final class TradingModalDFactory implements Factory<ModalDialogController>  {
  private final DependencyModule module;

  public TradingModalDFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public ModalDialogController get() {
    return provideTradingModalD(module);
  }

  public static TradingModalDFactory create(DependencyModule module) {
    return new TradingModalDFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null.
   */
  public static ModalDialogController provideTradingModalD(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideModalDialogController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
