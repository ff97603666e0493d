package com.solritra.broker.modules.trading.cfd.charts;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.cfd.ErrorMapper;
import com.solritra.broker.modules.trading.cfd.charts.deals.DealLabelLayer;
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers;
import com.solritra.broker.trading.AssetManager2;

import dagger.MembersInjector;

/**
 * Each setter fills a field that the presenter uses without a null check. For example,
 * chartListeners is dereferenced in onTakeView and onDropView, so all five must be set before the
 * view attaches.
 */
public final class ChartsCfdFragmentPresenterInjector implements MembersInjector<ChartsCfdFragmentPresenter> {

    public static void injectAssetRepository(ChartsCfdFragmentPresenter instance, AssetManager2 assetRepository) {
        instance.assetRepository = assetRepository;
    }

    public static void injectTradingToolChecker(ChartsCfdFragmentPresenter instance, TradingConfigManager tradingToolChecker) {
        instance.tradingToolChecker = tradingToolChecker;
    }

    public static void injectDealsHelper(ChartsCfdFragmentPresenter instance, DealLabelLayer dealsHelper) {
        instance.dealsHelper = dealsHelper;
    }

    public static void injectChartListeners(ChartsCfdFragmentPresenter instance, DealClickHandlers chartListeners) {
        instance.chartListeners = chartListeners;
    }

    public static void injectErrorMapper(ChartsCfdFragmentPresenter instance, ErrorMapper errorMapper) {
        instance.errorMapper = errorMapper;
    }

}
