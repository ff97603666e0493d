/*
 * Provides a FullscreenNavigator from AppDependencies.createFullscreenTrading, which takes no
 * inputs. The factory keeps only the module, and get simply forwards to provideFullscreenTrading.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FullscreenTradingFactory implements Factory<FullscreenNavigator> {
  private final AppDependencies module;

  public FullscreenTradingFactory(AppDependencies module) {
    this.module = module;
  }

  public static FullscreenTradingFactory create(AppDependencies module) {
    return new FullscreenTradingFactory(module);
  }

  public static FullscreenNavigator provideFullscreenTrading(AppDependencies module) {
    // A null navigator from the module throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(module.createFullscreenTrading(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FullscreenNavigator get() {
    return provideFullscreenTrading(module);
  }
}
