/*
 * Wraps the module's no-argument AssetChangeNotifier method in a factory. Callers build it with
 * create, and get delegates to the static method, which checks the result.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.trading.AssetChangeNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AssetChangeNotifier from provideAssetChangeNotifier, which takes no inputs.
 */
public final class TradingScreenFactory implements Factory<AssetChangeNotifier> {
  private final DependencyModule module;

  public TradingScreenFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public AssetChangeNotifier get() {
    // No instance is kept, so each get returns whatever the module hands back on that call.
    return proxyProvideTradingScreen(module);
  }

  public static TradingScreenFactory create(DependencyModule module) {
    return new TradingScreenFactory(module);
  }

  public static AssetChangeNotifier proxyProvideTradingScreen(DependencyModule instance) {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideAssetChangeNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
