/*
 * Static setters, one per dependency, that write into a HistoryPagerFragmentPresenter's fields;
 * each takes the presenter and a value and stores the value as given, with no null check and no
 * required order.
 */
package com.solritra.broker.modules.history;

import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.FragmentVisibilityManager;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;

public final class HistoryPagerFragmentPresenter_MembersInjector {
    /**
     * The config manager goes into the tradingToolConfig field, whose name differs from the
     * method's.
     */
    public static void injectTradingConfig(HistoryPagerFragmentPresenter tradingHistoryFragmentPresenter, TradingConfigManager sender) {
        tradingHistoryFragmentPresenter.tradingToolConfig = sender;
    }

    /**
     * Sets the tabManager field from an AssetManager.
     */
    public static void injectTabManager(HistoryPagerFragmentPresenter historyPagerFragmentPresenter, AssetManager tabManager2) {
        historyPagerFragmentPresenter.tabManager = tabManager2;
    }

    /**
     * Stores a FragmentVisibilityManager in the field named leftPanelController.
     */
    public static void injectLeftPanelController(HistoryPagerFragmentPresenter historyPagerFragmentPresenter, FragmentVisibilityManager fragmentVisibilityManager) {
        historyPagerFragmentPresenter.leftPanelController = fragmentVisibilityManager;
    }

    public static void injectAccountTypeManager(HistoryPagerFragmentPresenter historyPagerFragmentPresenter, AccountManager accountManager) {
        historyPagerFragmentPresenter.accountTypeManager = accountManager;
    }

    /**
     * Stores the analytics object as given, replacing any earlier value.
     */
    public static void injectTradingAnalytics(HistoryPagerFragmentPresenter presenter, TradingAnalytics tradingAnalytics) {
        presenter.tradingAnalytics = tradingAnalytics;
    }
}
