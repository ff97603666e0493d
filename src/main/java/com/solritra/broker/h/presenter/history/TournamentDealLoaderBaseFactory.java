/*
 * Supplies TournamentDealLoaderBase objects to the Dagger graph from four Provider references
 * fixed at construction. The constructor and the static create take the sources in the same order.
 * get() passes each provider's current value straight into the loader constructor. The factory
 * keeps no state of its own beyond the four references.
 */
package com.solritra.broker.h.presenter.history;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import javax.inject.Provider;

/**
 * Creates a new TournamentDealLoaderBase on each get() call. Nothing is fetched until get() runs.
 */
public final class TournamentDealLoaderBaseFactory implements dagger.internal.Factory<TournamentDealLoaderBase> {
    /**
     * Declared alphabetically by type; this order has nothing to do with the constructor's
     * parameter order, which is the one get() follows.
     */
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PhoenixService> phoenixServiceProvider;
    private final Provider<TradingConfigManager> tradingConfigManagerProvider;

    /**
     * Parameters come in the order config, API, account, Phoenix; each Provider has its own type
     * argument, so the compiler rejects any two passed in swapped positions.
     */
    public TournamentDealLoaderBaseFactory(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<PhoenixService> phoenixServiceProvider) {
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
    }

    /**
     * Only forwards to the constructor, keeping the same parameter order.
     */
    public static TournamentDealLoaderBaseFactory create(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<PhoenixService> phoenixServiceProvider) {
        return new TournamentDealLoaderBaseFactory(tradingConfigManagerProvider, apiServiceProvider, accountManagerProvider, phoenixServiceProvider);
    }

    /**
     * Java evaluates arguments left to right, so on each call the providers are read in order:
     * config, API, account, then Phoenix service.
     */
    @Override
    public TournamentDealLoaderBase get() {
        // Argument order (config, API, account, Phoenix service) matches this constructor and the
        // bin loader builder.
        return new TournamentDealLoaderBase(this.tradingConfigManagerProvider.get(), this.apiServiceProvider.get(), this.accountManagerProvider.get(), this.phoenixServiceProvider.get());
    }
}
