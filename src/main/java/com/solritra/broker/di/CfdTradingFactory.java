/*
 * Passes a ConfigRepository to module.createCfdService and returns the TpSlSettings, throwing
 * NullPointerException if that is null. The class is abstract with no get of its own, so it is
 * used only through this static call.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.trading.cfd.TpSlSettings;
import com.solritra.broker.trading.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CfdTradingFactory implements Factory<TpSlSettings> {
  public static TpSlSettings provideCfdTrading(AppDependencies module, ConfigRepository config) {
    TpSlSettings settings = module.createCfdService(config);
    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
    return settings;
  }
}
