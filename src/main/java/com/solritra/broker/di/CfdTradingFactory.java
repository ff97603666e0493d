package com.solritra.broker.di;

import com.solritra.broker.modules.trading.cfd.TpSlSettings;
import com.solritra.broker.trading.ConfigRepository;

import g.c.c_2;
import g.c.d_2;

public final class CfdTradingFactory implements c_2<TpSlSettings> {
  /**
   * Only the static provider exists here, and it takes a ConfigRepository passed in directly.
   */
  public static TpSlSettings provideCfdTrading(AppDependencies module, ConfigRepository config) {
    TpSlSettings settings = module.createCfdService(config);
    d_2.a(settings, "Cannot return null from a non-@Nullable @Provides method");
    return settings;
  }
}
