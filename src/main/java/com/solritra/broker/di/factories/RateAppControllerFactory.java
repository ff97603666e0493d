/*
 * Supplies a RateAppController from DependencyModule.provideRateAppController, which takes an
 * Android Context. get() resolves the Context provider when called and forwards it, with the
 * module, to the static provideRateAppController. Code that already holds both values can call
 * that method directly.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import com.solritra.broker.modules.v2.rate.RateAppController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RateAppControllerFactory implements Factory<RateAppController>  {
  private final DependencyModule module;

  private final Provider<Context> contextProvider;

  public RateAppControllerFactory(DependencyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RateAppController get() {
    return provideRateAppController(module, contextProvider.get());
  }

  public static RateAppControllerFactory create(DependencyModule module, Provider<Context> contextProvider) {
    return new RateAppControllerFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public static RateAppController provideRateAppController(DependencyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideRateAppController(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
