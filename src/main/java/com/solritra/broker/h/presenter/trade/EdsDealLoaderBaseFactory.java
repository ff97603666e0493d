/*
 * Supplies EdsDealLoaderBase objects by holding four Provider references fixed at construction and
 * reading each of them once per get(). The constructor and create share one parameter order:
 * config, API, Phoenix, account. get() passes the values on in that same order.
 */
package com.solritra.broker.h.presenter.trade;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import javax.inject.Provider;

/**
 * Creates a new EdsDealLoaderBase on each get() call from config, API, Phoenix service and account
 * manager.
 */
public final class EdsDealLoaderBaseFactory implements dagger.internal.Factory<EdsDealLoaderBase> {
    /**
     * Fields are listed alphabetically by type, not in the constructor's order.
     */
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PhoenixService> phoenixServiceProvider;
    private final Provider<TradingConfigManager> tradingConfigManagerProvider;

    /**
     * Every Provider here has a different type argument, so putting two of them in the wrong slots
     * fails to compile rather than mixing up services.
     */
    public EdsDealLoaderBaseFactory(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<ApiService> apiServiceProvider, Provider<PhoenixService> phoenixServiceProvider, Provider<AccountManager> accountManagerProvider) {
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    /**
     * Only forwards to the constructor, keeping the parameter order unchanged.
     */
    public static EdsDealLoaderBaseFactory create(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<ApiService> apiServiceProvider, Provider<PhoenixService> phoenixServiceProvider, Provider<AccountManager> accountManagerProvider) {
        return new EdsDealLoaderBaseFactory(tradingConfigManagerProvider, apiServiceProvider, phoenixServiceProvider, accountManagerProvider);
    }

    /**
     * Each provider is read exactly once per call, left to right, so config is fetched first and
     * the account manager last.
     */
    @Override
    public EdsDealLoaderBase get() {
        // Phoenix service comes before account manager here, the reverse of the bin and tournament
        // builders.
        return new EdsDealLoaderBase(this.tradingConfigManagerProvider.get(), this.apiServiceProvider.get(), this.phoenixServiceProvider.get(), this.accountManagerProvider.get());
    }
}
