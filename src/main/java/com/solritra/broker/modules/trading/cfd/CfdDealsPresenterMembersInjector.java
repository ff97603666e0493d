package com.solritra.broker.modules.trading.cfd;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.trading.CurrencyLimits;

import dagger.MembersInjector;

/**
 * Fills InvestmentController, not a presenter. For example, injectAssetsRepository writes the
 * AssetManager2 into tabManager, and injectAnalytics writes the CurrencyLimits into
 * currencyRepository.
 */
public final class CfdDealsPresenterMembersInjector implements MembersInjector<InvestmentController> {
    public static void injectAssetsRepository(InvestmentController instance, AssetManager2 assetsRepository) {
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
