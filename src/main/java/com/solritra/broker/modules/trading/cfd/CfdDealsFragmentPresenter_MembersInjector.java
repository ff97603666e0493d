package com.solritra.broker.modules.trading.cfd;

import android.content.Context;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.trading.CommissionTracker;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.h.assets.LoadStateHolder;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.MembersInjector;

/**
 * Static setters that each write one dependency into CfdDealsFragmentPresenter. Parameter names do
 * not match the fields, so go by the field assigned. Nothing is null-checked.
 */
public final class CfdDealsFragmentPresenter_MembersInjector implements MembersInjector<CfdDealsFragmentPresenter> {
    /**
     * Stores the DealsManager in dealsManager.
     */
    public static void injectPriceFeed(CfdDealsFragmentPresenter instance, DealsManager priceFeed) {
        instance.dealsManager = priceFeed;
    }

    /**
     * Stores the AccountManager in accountManager.
     */
    public static void injectSettings(CfdDealsFragmentPresenter instance, AccountManager settings) {
        instance.accountManager = settings;
    }

    public static void injectSessionStore(CfdDealsFragmentPresenter instance, DemoBonusManager sessionStore) {
        instance.demoBonusManager = sessionStore;
    }

    public static void injectPreferences(CfdDealsFragmentPresenter instance, ProfileManager preferences) {
        instance.profileManager = preferences;
    }

    public static void injectDealsCache(CfdDealsFragmentPresenter instance, LoadStateHolder dealsCache) {
        instance.loadStateHolder = dealsCache;
    }

    /**
     * Stores the CommissionTracker in commissionTracker.
     */
    public static void injectUserProfile(CfdDealsFragmentPresenter instance, CommissionTracker userProfile) {
        instance.commissionTracker = userProfile;
    }

    /**
     * Stores the TradingPreferences in tradingPreferences.
     */
    public static void injectTimer(CfdDealsFragmentPresenter instance, TradingPreferences timer) {
        instance.tradingPreferences = timer;
    }

    /**
     * Stores the TpSlSettings in tpSlSettings.
     */
    public static void injectAnalytics(CfdDealsFragmentPresenter instance, TpSlSettings analytics) {
        instance.tpSlSettings = analytics;
    }

    public static void injectAssetsRepository(CfdDealsFragmentPresenter instance, AssetManager2 assetsRepository) {
        instance.assetsRepository = assetsRepository;
    }

    public static void injectPriceFormatter(CfdDealsFragmentPresenter instance, CurrencyFormatter priceFormatter) {
        instance.currencyFormatter = priceFormatter;
    }

    public static void injectFullscreenCoordinator(CfdDealsFragmentPresenter instance, FullscreenNavigator fullscreenCoordinator) {
        instance.fullscreenNavigator = fullscreenCoordinator;
    }

    public static void injectContext(CfdDealsFragmentPresenter instance, Context context) {
        instance.context = context;
    }
}
