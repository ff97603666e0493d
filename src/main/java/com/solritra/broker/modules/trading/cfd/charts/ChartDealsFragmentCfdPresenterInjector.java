package com.solritra.broker.modules.trading.cfd.charts;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.MembersInjector;

/**
 * Static setters for the presenter's fields. Method names do not match the field they set; for
 * example, injectTradingFeed writes settings and injectChartSettings writes helper.
 */
public final class ChartDealsFragmentCfdPresenterInjector implements MembersInjector<ChartDealsFragmentCfdPresenter> {

    public static void injectChartSettings(ChartDealsFragmentCfdPresenter instance, CurrencyFormatter helper) {
        instance.helper = helper;
    }

    public static void injectDealsRepository(ChartDealsFragmentCfdPresenter instance, DealsManager dealsFeed) {
        instance.dealsFeed = dealsFeed;
    }

    public static void injectAssetRepository(ChartDealsFragmentCfdPresenter instance, AssetManager2 assetsRepository) {
        instance.assetsRepository = assetsRepository;
    }

    public static void injectTradingFeed(ChartDealsFragmentCfdPresenter instance, AccountManager tradingFeed) {
        instance.settings = tradingFeed;
    }

}
