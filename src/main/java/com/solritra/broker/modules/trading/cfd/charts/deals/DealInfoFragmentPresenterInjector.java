package com.solritra.broker.modules.trading.cfd.charts.deals;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers;

import dagger.MembersInjector;

public final class DealInfoFragmentPresenterInjector implements MembersInjector<DealInfoFragmentPresenter> {
    public static void injectDealChart(final DealInfoFragmentPresenter instance, final DealClickHandlers serviceCfdDealChartHandler) {
        instance.dealChart = serviceCfdDealChartHandler;
    }

    public static void injectDealManager(final DealInfoFragmentPresenter instance, final DealsManager dealManager) {
        instance.dealManager = dealManager;
    }

    public static void injectFormatter(final DealInfoFragmentPresenter instance, final CurrencyFormatter formatter) {
        instance.formatter = formatter;
    }

    public static void injectAssets(final DealInfoFragmentPresenter instance, final AssetManager2 assets) {
        instance.assets = assets;
    }

}
