/*
 * Exposes AppModule.createVerificationListener as a Dagger Factory. The constructor and create()
 * only store the module. Both get() and direct callers of the static provideVerificationListener
 * reach the module through the same null check.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.verification.VerificationListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VerificationListener from AppModule.createVerificationListener. Each get() goes back to
 * the module, since no result is stored.
 */
public final class VerificationListenerFactory implements Factory<VerificationListener>  {
  private final AppModule component;

  public VerificationListenerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public VerificationListener get() {
    return provideVerificationListener(component);
  }

  public static VerificationListenerFactory create(AppModule component) {
    return new VerificationListenerFactory(component);
  }

  /**
   * A null listener throws NullPointerException with the message below.
   */
  public static VerificationListener provideVerificationListener(AppModule instance) {
    return Preconditions.checkNotNull(instance.createVerificationListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
