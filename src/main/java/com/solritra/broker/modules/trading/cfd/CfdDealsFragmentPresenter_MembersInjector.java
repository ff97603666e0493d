package com.solritra.broker.modules.trading.cfd;

import android.content.Context;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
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
    private final javax.inject.Provider<DealsManager> priceFeedProvider;
    private final javax.inject.Provider<AccountManager> settingsProvider;
    private final javax.inject.Provider<DemoBonusManager> sessionStoreProvider;
    private final javax.inject.Provider<ProfileManager> preferencesProvider;
    private final javax.inject.Provider<LoadStateHolder> dealsCacheProvider;
    private final javax.inject.Provider<CommissionTracker> userProfileProvider;
    private final javax.inject.Provider<TradingPreferences> timerProvider;
    private final javax.inject.Provider<TpSlSettings> analyticsProvider;
    private final javax.inject.Provider<AssetManager> assetsRepositoryProvider;
    private final javax.inject.Provider<CurrencyFormatter> priceFormatterProvider;
    private final javax.inject.Provider<FullscreenNavigator> fullscreenCoordinatorProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public CfdDealsFragmentPresenter_MembersInjector(javax.inject.Provider<DealsManager> priceFeedProvider, javax.inject.Provider<AccountManager> settingsProvider, javax.inject.Provider<DemoBonusManager> sessionStoreProvider, javax.inject.Provider<ProfileManager> preferencesProvider, javax.inject.Provider<LoadStateHolder> dealsCacheProvider, javax.inject.Provider<CommissionTracker> userProfileProvider, javax.inject.Provider<TradingPreferences> timerProvider, javax.inject.Provider<TpSlSettings> analyticsProvider, javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<CurrencyFormatter> priceFormatterProvider, javax.inject.Provider<FullscreenNavigator> fullscreenCoordinatorProvider, javax.inject.Provider<Context> contextProvider) {
        this.priceFeedProvider = priceFeedProvider;
        this.settingsProvider = settingsProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.dealsCacheProvider = dealsCacheProvider;
        this.userProfileProvider = userProfileProvider;
        this.timerProvider = timerProvider;
        this.analyticsProvider = analyticsProvider;
        this.assetsRepositoryProvider = assetsRepositoryProvider;
        this.priceFormatterProvider = priceFormatterProvider;
        this.fullscreenCoordinatorProvider = fullscreenCoordinatorProvider;
        this.contextProvider = contextProvider;
    }

    public static dagger.MembersInjector<CfdDealsFragmentPresenter> create(javax.inject.Provider<DealsManager> priceFeedProvider, javax.inject.Provider<AccountManager> settingsProvider, javax.inject.Provider<DemoBonusManager> sessionStoreProvider, javax.inject.Provider<ProfileManager> preferencesProvider, javax.inject.Provider<LoadStateHolder> dealsCacheProvider, javax.inject.Provider<CommissionTracker> userProfileProvider, javax.inject.Provider<TradingPreferences> timerProvider, javax.inject.Provider<TpSlSettings> analyticsProvider, javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<CurrencyFormatter> priceFormatterProvider, javax.inject.Provider<FullscreenNavigator> fullscreenCoordinatorProvider, javax.inject.Provider<Context> contextProvider) {
        return new CfdDealsFragmentPresenter_MembersInjector(priceFeedProvider, settingsProvider, sessionStoreProvider, preferencesProvider, dealsCacheProvider, userProfileProvider, timerProvider, analyticsProvider, assetsRepositoryProvider, priceFormatterProvider, fullscreenCoordinatorProvider, contextProvider);
    }

    @Override
    public void injectMembers(CfdDealsFragmentPresenter instance) {
        injectPriceFeed(instance, priceFeedProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectSessionStore(instance, sessionStoreProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectDealsCache(instance, dealsCacheProvider.get());
        injectUserProfile(instance, userProfileProvider.get());
        injectTimer(instance, timerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectAssetsRepository(instance, assetsRepositoryProvider.get());
        injectPriceFormatter(instance, priceFormatterProvider.get());
        injectFullscreenCoordinator(instance, fullscreenCoordinatorProvider.get());
        injectContext(instance, contextProvider.get());
    }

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
        instance.accountState = settings;
    }

    public static void injectSessionStore(CfdDealsFragmentPresenter instance, DemoBonusManager sessionStore) {
        instance.demoBonusManager = sessionStore;
    }

    public static void injectPreferences(CfdDealsFragmentPresenter instance, ProfileManager preferences) {
        instance.profileManager = preferences;
    }

    public static void injectDealsCache(CfdDealsFragmentPresenter instance, LoadStateHolder dealsCache) {
        instance.assetState = dealsCache;
    }

    /**
     * Stores the CommissionTracker in commissionTracker.
     */
    public static void injectUserProfile(CfdDealsFragmentPresenter instance, CommissionTracker userProfile) {
        instance.priceFeed = userProfile;
    }

    /**
     * Stores the TradingPreferences in tradingPreferences.
     */
    public static void injectTimer(CfdDealsFragmentPresenter instance, TradingPreferences timer) {
        instance.trendState = timer;
    }

    /**
     * Stores the TpSlSettings in tpSlSettings.
     */
    public static void injectAnalytics(CfdDealsFragmentPresenter instance, TpSlSettings analytics) {
        instance.tpSlState = analytics;
    }

    public static void injectAssetsRepository(CfdDealsFragmentPresenter instance, AssetManager assetsRepository) {
        instance.assetStore = assetsRepository;
    }

    public static void injectPriceFormatter(CfdDealsFragmentPresenter instance, CurrencyFormatter priceFormatter) {
        instance.amountFormatter = priceFormatter;
    }

    public static void injectFullscreenCoordinator(CfdDealsFragmentPresenter instance, FullscreenNavigator fullscreenCoordinator) {
        instance.errorNotifier = fullscreenCoordinator;
    }

    public static void injectContext(CfdDealsFragmentPresenter instance, Context context) {
        instance.context = context;
    }
}
