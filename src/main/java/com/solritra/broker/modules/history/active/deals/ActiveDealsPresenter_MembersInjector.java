/*
 * Static setters that hand an ActiveDealsPresenter its dependencies: deals storage and processing,
 * account and asset managers, server time, config, filter preferences, formatting, push scheduling
 * and notifications, and analytics. Each call overwrites one field with the value passed in. The
 * methods share no state, so they can be called in any order, and none of them checks for null.
 */
package com.solritra.broker.modules.history.active.deals;

import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.notifications.PushNotificationsManager2;
import com.solritra.broker.modules.trading.DealDispatcher;
import com.solritra.broker.modules.trading.FilterPreferences;
import com.solritra.broker.modules.trading.FragmentVisibilityManager;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.PushScenarioScheduler;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.deals.cache.DealsManager;

/**
 * Each method assigns the presenter field it is named after.
 */
public final class ActiveDealsPresenter_MembersInjector {
    /**
     * Stores the DealsManager in the dealsManager field, replacing any value an earlier call set.
     */
    public static void injectDealsManager(ActiveDealsPresenter activeDealsPresenter, DealsManager dealsManager) {
        activeDealsPresenter.dealsManager = dealsManager;
    }

    /**
     * Stores the AccountManager as accountManager.
     */
    public static void injectAccountManager(ActiveDealsPresenter activeDealsPresenter, AccountManager accountManager) {
        activeDealsPresenter.accountManager = accountManager;
    }

    /**
     * Sets tabManager from an AssetManager.
     */
    public static void injectTabManager(ActiveDealsPresenter activeDealsPresenter, AssetManager tabManager2) {
        activeDealsPresenter.tabManager = tabManager2;
    }

    /**
     * A ServerTimeRequest is kept under the field name timeLoader.
     */
    public static void injectTimeLoader(ActiveDealsPresenter activeDealsPresenter, ServerTimeRequest serverTimeRequest) {
        activeDealsPresenter.timeLoader = serverTimeRequest;
    }

    /**
     * The TradingConfigManager lands in tradingToolConfig.
     */
    public static void injectTradingToolConfig(ActiveDealsPresenter activeDealsPresenter, TradingConfigManager tradingConfigManager) {
        activeDealsPresenter.tradingToolConfig = tradingConfigManager;
    }

    /**
     * Sets activeDealsPreferencesHelper from FilterPreferences.
     */
    public static void injectActiveDealsPreferencesHelper(ActiveDealsPresenter activeDealsPresenter, FilterPreferences preferences) {
        activeDealsPresenter.activeDealsPreferencesHelper = preferences;
    }

    /**
     * Sets dealsScrollerUsecase from a DealDispatcher.
     */
    public static void injectDealsScrollerUsecase(ActiveDealsPresenter activeDealsPresenter, DealDispatcher dealDispatcher) {
        activeDealsPresenter.dealsScrollerUsecase = dealDispatcher;
    }

    /**
     * A CurrencyFormatter is stored as moneyFormatter.
     */
    public static void injectMoneyFormatter(ActiveDealsPresenter activeDealsPresenter, CurrencyFormatter currencyFormatter) {
        activeDealsPresenter.moneyFormatter = currencyFormatter;
    }

    /**
     * A FragmentVisibilityManager is stored as leftPanelController, as in the history pager
     * presenter's injector.
     */
    public static void injectLeftPanelController(ActiveDealsPresenter activeDealsPresenter, FragmentVisibilityManager fragmentVisibilityManager) {
        activeDealsPresenter.leftPanelController = fragmentVisibilityManager;
    }

    /**
     * A PushScenarioScheduler is kept in the pushSettingsManager field.
     */
    public static void injectPushSettingsManager(ActiveDealsPresenter activeDealsPresenter, PushScenarioScheduler pushScenarioScheduler) {
        activeDealsPresenter.pushSettingsManager = pushScenarioScheduler;
    }

    /**
     * ActiveDealsManager, from this package, is stored as activeDealsProcessor.
     */
    public static void injectActiveDealsProcessor(ActiveDealsPresenter presenter, ActiveDealsManager activeDealsProcessor) {
        presenter.activeDealsProcessor = activeDealsProcessor;
    }

    /**
     * The method name says analytics, but the value goes into the tradingAnalytics field.
     */
    public static void injectAnalytics(ActiveDealsPresenter presenter, TradingAnalytics tradingAnalytics) {
        presenter.tradingAnalytics = tradingAnalytics;
    }

    /**
     * A PushNotificationsManager2 is stored in the pushCategoriesUseCase field.
     */
    public static void injectPushNotifications(ActiveDealsPresenter presenter, PushNotificationsManager2 pushCategoriesUseCase) {
        presenter.pushCategoriesUseCase = pushCategoriesUseCase;
    }
}
