/*
 * Supplies the EdsChannelStorage built by module.createEdsSettings. get delegates to the static
 * provideTradingEds, and nothing besides the module is needed.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.trading.eds.EdsChannelStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradingEdsFactory implements Factory<EdsChannelStorage> {
  private final AppDependencies module;

  public TradingEdsFactory(AppDependencies module) {
    this.module = module;
  }

  public static TradingEdsFactory create(AppDependencies module) {
    return new TradingEdsFactory(module);
  }

  /**
   * The result is checked with Preconditions.checkNotNull before it is returned.
   */
  public static EdsChannelStorage provideTradingEds(AppDependencies module) {
    EdsChannelStorage storage = module.createEdsSettings();
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
    return storage;
  }

  @Override
  public EdsChannelStorage get() {
    // Each call asks the module again; this class keeps no copy of the result.
    return provideTradingEds(module);
  }
}
