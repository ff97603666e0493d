package com.solritra.broker.cfd.deals;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.helpers.TranslationHelper;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import j.a.a;

/**
 * Creates a new CfdDealsRepository on each get() call. Unlike the sibling loader builders, it also
 * needs a TranslationHelper.
 */
public final class DealPresenterProvider implements g.c.c_2<CfdDealsRepository> {
    private final a<AccountManager> accountManagerProvider;
    private final a<ApiService> apiServiceProvider;
    private final a<PhoenixService> phoenixServiceProvider;
    private final a<TradingConfigManager> tradingConfigManagerProvider;
    private final a<TranslationHelper> translationHelperProvider;

    public DealPresenterProvider(a<TradingConfigManager> tradingConfigManagerProvider, a<PhoenixService> phoenixServiceProvider, a<ApiService> apiServiceProvider, a<AccountManager> accountManagerProvider, a<TranslationHelper> translationHelperProvider) {
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.translationHelperProvider = translationHelperProvider;
    }

    public static DealPresenterProvider create(a<TradingConfigManager> tradingConfigManagerProvider, a<PhoenixService> phoenixServiceProvider, a<ApiService> apiServiceProvider, a<AccountManager> accountManagerProvider, a<TranslationHelper> translationHelperProvider) {
        return new DealPresenterProvider(tradingConfigManagerProvider, phoenixServiceProvider, apiServiceProvider, accountManagerProvider, translationHelperProvider);
    }

    @Override
    public CfdDealsRepository get() {
        // The Phoenix service comes second here, ahead of the API service, which matches the
        // constructor's parameter order.
        return new CfdDealsRepository(this.tradingConfigManagerProvider.get(), this.phoenixServiceProvider.get(), this.apiServiceProvider.get(), this.accountManagerProvider.get(), this.translationHelperProvider.get());
    }
}
