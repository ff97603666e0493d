/*
 * Supplies a StrikeFormatter made from an Android Context by
 * DependencyModule.provideBinaryStrikePresenter. Each get fetches the Context from its provider
 * and passes it through the static method.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import com.solritra.broker.modules.trading.binary.strike.StrikeFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TradingEngineFactory implements Factory<StrikeFormatter> {
  private final DependencyModule module;

  private final Provider<Context> contextProvider;

  public TradingEngineFactory(DependencyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StrikeFormatter get() {
    // Nothing is cached, so every call fetches a Context and gets a result from the module.
    return proxyProvideTradingEngine(module, contextProvider.get());
  }

  public static TradingEngineFactory create(DependencyModule module,
      Provider<Context> contextProvider) {
    return new TradingEngineFactory(module, contextProvider);
  }

  public static StrikeFormatter proxyProvideTradingEngine(DependencyModule instance,
      Context context) {
    // A null result throws NullPointerException, so callers never receive null from this method.
    return Preconditions.checkNotNull(instance.provideBinaryStrikePresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
