package com.solritra.broker.deals.loaders.bin;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import j.a.a;

/**
 * Creates a new BinDealLoader on each get() call from config, API service, account manager and
 * Phoenix service.
 */
public final class ChartPresenterProvider implements g.c.c_2<BinDealLoader> {
    private final a<AccountManager> accountManagerProvider;
    private final a<ApiService> apiServiceProvider;
    private final a<PhoenixService> phoenixServiceProvider;
    private final a<TradingConfigManager> tradingConfigManagerProvider;

    public ChartPresenterProvider(a<TradingConfigManager> tradingConfigManagerProvider, a<ApiService> apiServiceProvider, a<AccountManager> accountManagerProvider, a<PhoenixService> phoenixServiceProvider) {
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
    }

    public static ChartPresenterProvider create(a<TradingConfigManager> tradingConfigManagerProvider, a<ApiService> apiServiceProvider, a<AccountManager> accountManagerProvider, a<PhoenixService> phoenixServiceProvider) {
        return new ChartPresenterProvider(tradingConfigManagerProvider, apiServiceProvider, accountManagerProvider, phoenixServiceProvider);
    }

    @Override
    public BinDealLoader get() {
        // Account comes before Phoenix service here, while TradePresenterProvider passes them the
        // other way round for its loader.
        return new BinDealLoader(this.tradingConfigManagerProvider.get(), this.apiServiceProvider.get(), this.accountManagerProvider.get(), this.phoenixServiceProvider.get());
    }
}
