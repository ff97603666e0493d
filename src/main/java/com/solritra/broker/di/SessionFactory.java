package com.solritra.broker.di;

import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.CurrencyLimits;

import g.c.c_2;

import j.a.a;

/**
 * Supplies the CurrencyLimits that createTimeService builds from a ConfigRepository and a
 * PhoenixService.
 */
public final class SessionFactory implements c_2<CurrencyLimits> {
    private final AppDependencies module;

    private final a<ConfigRepository> configRepositoryProvider;

    private final a<PhoenixService> phoenixServiceProvider;

    /**
     * Holds providers only, so constructing this factory builds neither dependency.
     */
    public SessionFactory(AppDependencies module, a<ConfigRepository> configRepositoryProvider, a<PhoenixService> phoenixServiceProvider) {
        this.module = module;
        this.configRepositoryProvider = configRepositoryProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
    }

    public static SessionFactory create(AppDependencies module, a<ConfigRepository> configRepositoryProvider, a<PhoenixService> phoenixServiceProvider) {
        return new SessionFactory(module, configRepositoryProvider, phoenixServiceProvider);
    }

    public static CurrencyLimits provideCurrencyLimits(AppDependencies module, ConfigRepository configRepository, PhoenixService phoenixService) {
        CurrencyLimits instance = module.createTimeService(configRepository, phoenixService);
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (CurrencyLimits) instance;
    }

    /**
     * Each call fetches both dependencies anew and asks the module for another CurrencyLimits.
     */
    @Override
    public CurrencyLimits get() {
        return provideCurrencyLimits(module, configRepositoryProvider.get(), phoenixServiceProvider.get());
    }
}
