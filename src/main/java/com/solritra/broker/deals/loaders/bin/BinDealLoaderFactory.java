/*
 * Wires BinDealLoader into the dependency graph. The constructor and the static create only store
 * the four providers, and get() asks each provider for an instance at call time. The loader
 * therefore receives whatever those providers return then, not values captured earlier.
 */
package com.solritra.broker.deals.loaders.bin;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import javax.inject.Provider;

/**
 * Creates a new BinDealLoader on each get() call from config, API service, account manager and
 * Phoenix service.
 */
public final class BinDealLoaderFactory implements dagger.internal.Factory<BinDealLoader> {
    /**
     * Declared alphabetically, unlike the parameter lists; assignment is by name, so field order
     * affects nothing.
     */
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PhoenixService> phoenixServiceProvider;
    private final Provider<TradingConfigManager> tradingConfigManagerProvider;

    /**
     * Parameters run config, API, account, Phoenix, and create and get() keep that order; the four
     * types differ, so passing them in a different order fails to compile.
     */
    public BinDealLoaderFactory(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<PhoenixService> phoenixServiceProvider) {
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
    }

    public static BinDealLoaderFactory create(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<PhoenixService> phoenixServiceProvider) {
        return new BinDealLoaderFactory(tradingConfigManagerProvider, apiServiceProvider, accountManagerProvider, phoenixServiceProvider);
    }

    @Override
    public BinDealLoader get() {
        // Account comes before Phoenix service here, while EdsDealLoaderBaseFactory passes them the
        // other way round for its loader.
        return new BinDealLoader(this.tradingConfigManagerProvider.get(), this.apiServiceProvider.get(), this.accountManagerProvider.get(), this.phoenixServiceProvider.get());
    }
}
