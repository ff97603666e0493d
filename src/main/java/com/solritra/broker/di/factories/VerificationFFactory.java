package com.solritra.broker.di.factories;

import com.solritra.broker.modules.verification.VerificationListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VerificationListener from AppModule.createVerificationHelper. Each get() goes back to
 * the module, since no result is stored.
 */
public final class VerificationFFactory implements Factory<VerificationListener>  {
  private final AppModule component;

  public VerificationFFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public VerificationListener get() {
    return provideVerificationF(component);
  }

  public static VerificationFFactory create(AppModule component) {
    return new VerificationFFactory(component);
  }

  /**
   * A null result throws NullPointerException carrying this message.
   */
  public static VerificationListener provideVerificationF(AppModule instance) {
    return Preconditions.checkNotNull(instance.createVerificationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
