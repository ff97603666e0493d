package com.solritra.broker.modules.trading.cfd;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.CurrencyLimits;

import dagger.MembersInjector;

/**
 * Fills InvestmentController, not a presenter. For example, injectAssetsRepository writes the
 * AssetManager into tabManager, and injectAnalytics writes the CurrencyLimits into
 * currencyRepository.
 */
public final class CfdDealsPresenterMembersInjector implements MembersInjector<InvestmentController> {
    private final javax.inject.Provider<AssetManager> assetsRepositoryProvider;
    private final javax.inject.Provider<TradingPreferences> timerProvider;
    private final javax.inject.Provider<CurrencyFormatter> priceFormatterProvider;
    private final javax.inject.Provider<AccountManager> settingsProvider;
    private final javax.inject.Provider<CurrencyLimits> analyticsProvider;

    public CfdDealsPresenterMembersInjector(javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<TradingPreferences> timerProvider, javax.inject.Provider<CurrencyFormatter> priceFormatterProvider, javax.inject.Provider<AccountManager> settingsProvider, javax.inject.Provider<CurrencyLimits> analyticsProvider) {
        this.assetsRepositoryProvider = assetsRepositoryProvider;
        this.timerProvider = timerProvider;
        this.priceFormatterProvider = priceFormatterProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static dagger.MembersInjector<InvestmentController> create(javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<TradingPreferences> timerProvider, javax.inject.Provider<CurrencyFormatter> priceFormatterProvider, javax.inject.Provider<AccountManager> settingsProvider, javax.inject.Provider<CurrencyLimits> analyticsProvider) {
        return new CfdDealsPresenterMembersInjector(assetsRepositoryProvider, timerProvider, priceFormatterProvider, settingsProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(InvestmentController instance) {
        injectAssetsRepository(instance, assetsRepositoryProvider.get());
        injectTimer(instance, timerProvider.get());
        injectPriceFormatter(instance, priceFormatterProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAssetsRepository(InvestmentController instance, AssetManager assetsRepository) {
        instance.tabManager = assetsRepository;
    }

    public static void injectTimer(InvestmentController instance, TradingPreferences timer) {
        instance.preferences = timer;
    }

    public static void injectPriceFormatter(InvestmentController instance, CurrencyFormatter priceFormatter) {
        instance.moneyFormatter = priceFormatter;
    }

    public static void injectSettings(InvestmentController instance, AccountManager settings) {
        instance.accountTypeManager = settings;
    }

    public static void injectAnalytics(InvestmentController instance, CurrencyLimits analytics) {
        instance.currencyRepository = analytics;
    }
}
