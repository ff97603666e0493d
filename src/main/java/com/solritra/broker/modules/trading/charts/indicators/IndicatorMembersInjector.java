package com.solritra.broker.modules.trading.charts.indicators;

import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.trading.AssetManager2;

/**
 * Static setters that put the given collaborators directly into IndicatorsManager fields.
 */
public final class IndicatorMembersInjector implements dagger.MembersInjector<IndicatorsManager> {
    public static void injectDataSource(IndicatorsManager indicatorManager, AssetManager2 dataSource) {
        indicatorManager.tabManager = dataSource;
    }

    public static void injectSettings(IndicatorsManager indicatorManager, TradingAnalytics tradingAnalytics) {
        indicatorManager.tradingAnalytics = tradingAnalytics;
    }
}
