/*
 * Dagger members injector for InvestmentController. injectMembers pulls one value from each of its
 * five providers and hands it to the static setter for the matching controller field. Each static
 * setter is a single assignment and can be called without the providers.
 */
package com.solritra.broker.modules.trading.cfd;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.CurrencyLimits;

import dagger.MembersInjector;

/**
 * Fills InvestmentController. For example, injectTabManager writes the
 * AssetManager into tabManager, and injectCurrencyRepository writes the CurrencyLimits into
 * currencyRepository.
 */
public final class InvestmentControllerMembersInjector implements MembersInjector<InvestmentController> {
    /**
     * Provider names differ from their targets: assetsRepositoryProvider fills tabManager,
     * timerProvider fills preferences, priceFormatterProvider fills moneyFormatter,
     * settingsProvider fills accountTypeManager and analyticsProvider fills currencyRepository.
     */
    private final javax.inject.Provider<AssetManager> assetsRepositoryProvider;
    private final javax.inject.Provider<TradingPreferences> timerProvider;
    private final javax.inject.Provider<CurrencyFormatter> priceFormatterProvider;
    private final javax.inject.Provider<AccountManager> settingsProvider;
    private final javax.inject.Provider<CurrencyLimits> analyticsProvider;

    /**
     * Stores the providers only; no dependency is resolved until injectMembers.
     */
    public InvestmentControllerMembersInjector(javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<TradingPreferences> timerProvider, javax.inject.Provider<CurrencyFormatter> priceFormatterProvider, javax.inject.Provider<AccountManager> settingsProvider, javax.inject.Provider<CurrencyLimits> analyticsProvider) {
        this.assetsRepositoryProvider = assetsRepositoryProvider;
        this.timerProvider = timerProvider;
        this.priceFormatterProvider = priceFormatterProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Each call returns a new injector wrapping the same providers it was given.
     */
    public static dagger.MembersInjector<InvestmentController> create(javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<TradingPreferences> timerProvider, javax.inject.Provider<CurrencyFormatter> priceFormatterProvider, javax.inject.Provider<AccountManager> settingsProvider, javax.inject.Provider<CurrencyLimits> analyticsProvider) {
        return new InvestmentControllerMembersInjector(assetsRepositoryProvider, timerProvider, priceFormatterProvider, settingsProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(InvestmentController instance) {
        // Fields are filled one after another in this order. A provider that throws leaves the
        // later fields untouched, and each call fetches fresh values from every provider.
        injectTabManager(instance, assetsRepositoryProvider.get());
        injectPreferences(instance, timerProvider.get());
        injectMoneyFormatter(instance, priceFormatterProvider.get());
        injectAccountTypeManager(instance, settingsProvider.get());
        injectCurrencyRepository(instance, analyticsProvider.get());
    }

    public static void injectTabManager(InvestmentController instance, AssetManager assetsRepository) {
        instance.tabManager = assetsRepository;
    }

    public static void injectPreferences(InvestmentController instance, TradingPreferences timer) {
        instance.preferences = timer;
    }

    public static void injectMoneyFormatter(InvestmentController instance, CurrencyFormatter priceFormatter) {
        instance.moneyFormatter = priceFormatter;
    }

    /**
     * The AccountManager lands in a field named accountTypeManager. The setter assigns directly,
     * so the field must be reachable from this package.
     */
    public static void injectAccountTypeManager(InvestmentController instance, AccountManager settings) {
        instance.accountTypeManager = settings;
    }

    public static void injectCurrencyRepository(InvestmentController instance, CurrencyLimits analytics) {
        instance.currencyRepository = analytics;
    }
}
