/*
 * Supplies a ModalDialogController by calling DependencyModule.provideModalDialogController on
 * each get(). The static provideModalDialogController holds the call and the null check, so code
 * that already has the module can use it without a factory instance.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.trading.modal.ModalDialogController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModalDialogControllerFactory implements Factory<ModalDialogController>  {
  private final DependencyModule module;

  public ModalDialogControllerFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public ModalDialogController get() {
    return provideModalDialogController(module);
  }

  public static ModalDialogControllerFactory create(DependencyModule module) {
    return new ModalDialogControllerFactory(module);
  }

  /**
   * A null controller from the module throws NullPointerException with the message below.
   */
  public static ModalDialogController provideModalDialogController(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideModalDialogController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
