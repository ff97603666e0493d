/*
 * Produces CurrencyLimits for injection. get() pulls a ConfigRepository and then a PhoenixService
 * from its providers, and the static provide method passes them to createCurrencyLimits and throws
 * if that returns null. Look this binding up by CurrencyLimits or createCurrencyLimits, since the
 * class name does not match the provided type.
 */
package com.solritra.broker.di;

import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.CurrencyLimits;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the CurrencyLimits that createCurrencyLimits builds from a ConfigRepository and a
 * PhoenixService.
 */
public final class SessionFactory implements Factory<CurrencyLimits> {
    private final AppDependencies module;

    private final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * PhoenixService source; ChartDataFactory and OrderFactory also take a PhoenixService provider
     * for their own bindings.
     */
    private final Provider<PhoenixService> phoenixServiceProvider;

    public SessionFactory(AppDependencies module, Provider<ConfigRepository> configRepositoryProvider, Provider<PhoenixService> phoenixServiceProvider) {
        this.module = module;
        this.configRepositoryProvider = configRepositoryProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
    }

    public static SessionFactory create(AppDependencies module, Provider<ConfigRepository> configRepositoryProvider, Provider<PhoenixService> phoenixServiceProvider) {
        return new SessionFactory(module, configRepositoryProvider, phoenixServiceProvider);
    }

    public static CurrencyLimits provideCurrencyLimits(AppDependencies module, ConfigRepository configRepository, PhoenixService phoenixService) {
        CurrencyLimits instance = module.createCurrencyLimits(configRepository, phoenixService);
        // Null from createCurrencyLimits ends in NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public CurrencyLimits get() {
        // Asks both providers each time; nothing is stored.
        return provideCurrencyLimits(module, configRepositoryProvider.get(), phoenixServiceProvider.get());
    }
}
