/*
 * Wires four dependencies into a DigitalDealsTracker. get() reads the TradingConfigManager,
 * ApiService, AccountManager and PhoenixService providers left to right, and the static provide
 * method passes them to createDigitalDealsTracker in that same order before checking the result
 * for null. Holding providers instead of values means the dependencies are resolved only when
 * get() runs, not when the factory is built.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.digitaldeals.DigitalDealsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the DigitalDealsTracker that createDigitalDealsTracker builds from a TradingConfigManager, an
 * ApiService, an AccountManager and a PhoenixService.
 */
public final class OrderFactory implements Factory<DigitalDealsTracker> {
    private final AppDependencies module;

    /**
     * One of four providers; all are read fresh on each get() call.
     */
    private final Provider<TradingConfigManager> tradingConfigManagerProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<PhoenixService> phoenixServiceProvider;

    public OrderFactory(AppDependencies module, Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<PhoenixService> phoenixServiceProvider) {
        this.module = module;
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
    }

    /**
     * Same as calling the constructor; neither checks the providers, so a null provider fails only
     * when get() dereferences it.
     */
    public static OrderFactory create(AppDependencies module, Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<PhoenixService> phoenixServiceProvider) {
        return new OrderFactory(module, tradingConfigManagerProvider, apiServiceProvider, accountManagerProvider, phoenixServiceProvider);
    }

    public static DigitalDealsTracker provideDigitalDealsTracker(AppDependencies module, TradingConfigManager tradingConfigManager, ApiService apiService, AccountManager accountManager, PhoenixService phoenixService) {
        DigitalDealsTracker instance = module.createDigitalDealsTracker(tradingConfigManager, apiService, accountManager, phoenixService);
        // A null tracker from the module stops here with a NullPointerException.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public DigitalDealsTracker get() {
        // Four provider calls and one module call happen per invocation; nothing is cached.
        return provideDigitalDealsTracker(module, tradingConfigManagerProvider.get(), apiServiceProvider.get(), accountManagerProvider.get(), phoenixServiceProvider.get());
    }
}
