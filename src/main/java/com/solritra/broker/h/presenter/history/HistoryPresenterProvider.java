package com.solritra.broker.h.presenter.history;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import j.a.a;

/**
 * Creates a new TournamentDealLoaderBase on each get() call. Nothing is fetched until get() runs.
 */
public final class HistoryPresenterProvider implements g.c.c_2<TournamentDealLoaderBase> {
    private final a<AccountManager> accountManagerProvider;
    private final a<ApiService> apiServiceProvider;
    private final a<PhoenixService> phoenixServiceProvider;
    private final a<TradingConfigManager> tradingConfigManagerProvider;

    public HistoryPresenterProvider(a<TradingConfigManager> tradingConfigManagerProvider, a<ApiService> apiServiceProvider, a<AccountManager> accountManagerProvider, a<PhoenixService> phoenixServiceProvider) {
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
    }

    public static HistoryPresenterProvider create(a<TradingConfigManager> tradingConfigManagerProvider, a<ApiService> apiServiceProvider, a<AccountManager> accountManagerProvider, a<PhoenixService> phoenixServiceProvider) {
        return new HistoryPresenterProvider(tradingConfigManagerProvider, apiServiceProvider, accountManagerProvider, phoenixServiceProvider);
    }

    @Override
    public TournamentDealLoaderBase get() {
        // Argument order (config, API, account, Phoenix service) matches this constructor and the
        // bin loader builder.
        return new TournamentDealLoaderBase(this.tradingConfigManagerProvider.get(), this.apiServiceProvider.get(), this.accountManagerProvider.get(), this.phoenixServiceProvider.get());
    }
}
