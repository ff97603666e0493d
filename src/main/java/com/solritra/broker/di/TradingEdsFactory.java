package com.solritra.broker.di;

import com.solritra.broker.modules.trading.eds.EdsChannelStorage;

import g.c.c_2;
import g.c.d_2;

/**
 * Supplies EdsChannelStorage from createEdsSettings and needs nothing beyond the module.
 */
public final class TradingEdsFactory implements c_2<EdsChannelStorage> {
  private final AppDependencies module;

  public TradingEdsFactory(AppDependencies module) {
    this.module = module;
  }

  public static TradingEdsFactory create(AppDependencies module) {
    return new TradingEdsFactory(module);
  }

  /**
   * The result goes through d_2.a with the non-null message before it is returned.
   */
  public static EdsChannelStorage provideTradingEds(AppDependencies module) {
    EdsChannelStorage storage = module.createEdsSettings();
    d_2.a(storage, "Cannot return null from a non-@Nullable @Provides method");
    return storage;
  }

  @Override
  public EdsChannelStorage get() {
    return provideTradingEds(module);
  }
}
