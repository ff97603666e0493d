package com.solritra.broker.h.presenter.trade;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import j.a.a;

/**
 * Creates a new EdsDealLoaderBase on each get() call from config, API, Phoenix service and account
 * manager.
 */
public final class TradePresenterProvider implements g.c.c_2<EdsDealLoaderBase> {
    private final a<AccountManager> accountManagerProvider;
    private final a<ApiService> apiServiceProvider;
    private final a<PhoenixService> phoenixServiceProvider;
    private final a<TradingConfigManager> tradingConfigManagerProvider;

    public TradePresenterProvider(a<TradingConfigManager> tradingConfigManagerProvider, a<ApiService> apiServiceProvider, a<PhoenixService> phoenixServiceProvider, a<AccountManager> accountManagerProvider) {
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static TradePresenterProvider create(a<TradingConfigManager> tradingConfigManagerProvider, a<ApiService> apiServiceProvider, a<PhoenixService> phoenixServiceProvider, a<AccountManager> accountManagerProvider) {
        return new TradePresenterProvider(tradingConfigManagerProvider, apiServiceProvider, phoenixServiceProvider, accountManagerProvider);
    }

    @Override
    public EdsDealLoaderBase get() {
        // Phoenix service comes before account manager here, the reverse of the bin and tournament
        // builders.
        return new EdsDealLoaderBase(this.tradingConfigManagerProvider.get(), this.apiServiceProvider.get(), this.phoenixServiceProvider.get(), this.accountManagerProvider.get());
    }
}
