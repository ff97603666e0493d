/*
 * Dagger factory that builds a CfdDealsRepository from five providers: trading config manager,
 * Phoenix service, API service, account manager and translation helper. The constructor and
 * create() only store the providers. Each get() resolves all five and passes them straight to the
 * repository constructor, so whether repositories share these objects depends on the providers'
 * scopes.
 */
package com.solritra.broker.cfd.deals;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.helpers.TranslationHelper;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import javax.inject.Provider;

/**
 * Creates a new CfdDealsRepository on each get() call. Unlike the sibling loader builders, it also
 * needs a TranslationHelper.
 */
public final class CfdDealsRepositoryFactory implements dagger.internal.Factory<CfdDealsRepository> {
    /**
     * The fields are declared in alphabetical order, but assignment is by name, so the
     * constructor's different parameter order has no effect on them.
     */
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PhoenixService> phoenixServiceProvider;
    private final Provider<TradingConfigManager> tradingConfigManagerProvider;
    private final Provider<TranslationHelper> translationHelperProvider;

    /**
     * The parameter order is config, Phoenix, API, account, translation; create() and get() use
     * the same sequence.
     */
    public CfdDealsRepositoryFactory(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<PhoenixService> phoenixServiceProvider, Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<TranslationHelper> translationHelperProvider) {
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.translationHelperProvider = translationHelperProvider;
    }

    /**
     * Passes its arguments to the constructor unchanged and in the same order.
     */
    public static CfdDealsRepositoryFactory create(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<PhoenixService> phoenixServiceProvider, Provider<ApiService> apiServiceProvider, Provider<AccountManager> accountManagerProvider, Provider<TranslationHelper> translationHelperProvider) {
        return new CfdDealsRepositoryFactory(tradingConfigManagerProvider, phoenixServiceProvider, apiServiceProvider, accountManagerProvider, translationHelperProvider);
    }

    @Override
    public CfdDealsRepository get() {
        // The Phoenix service comes second here, ahead of the API service, which matches the
        // constructor's parameter order.
        return new CfdDealsRepository(this.tradingConfigManagerProvider.get(), this.phoenixServiceProvider.get(), this.apiServiceProvider.get(), this.accountManagerProvider.get(), this.translationHelperProvider.get());
    }
}
