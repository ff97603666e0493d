/*
 * Turns AppModule.createMenuDialogConfigSource into a Dagger Factory. The constructor and create()
 * only store the module. Both get() and outside callers of the static provideCcBinding reach the
 * same null-checked module call.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.features.flavor.menu.dialog.MenuDialogConfigSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MenuDialogConfigSource from AppModule.createMenuDialogConfigSource. Nothing is stored, so every
 * get() calls it.
 */
public final class CcBindingFactory implements Factory<MenuDialogConfigSource>  {
  private final AppModule component;

  public CcBindingFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public MenuDialogConfigSource get() {
    return provideCcBinding(component);
  }

  public static CcBindingFactory create(AppModule component) {
    return new CcBindingFactory(component);
  }

  /**
   * A null from the module surfaces here as a NullPointerException carrying the message below.
   */
  public static MenuDialogConfigSource provideCcBinding(AppModule instance) {
    return Preconditions.checkNotNull(instance.createMenuDialogConfigSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
