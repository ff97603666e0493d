/*
 * Dagger members injector for CfdDealsFragmentPresenter. The constructor or create() stores twelve
 * providers without calling them. injectMembers then asks each provider for one value and passes
 * it to the matching static setter, which assigns it straight to a presenter field. Because the
 * setters write the fields directly, those presenter fields must be reachable from this package.
 * The calls run in a fixed order, and each setter touches only its own field.
 */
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
 * Static setters that each write one dependency into CfdDealsFragmentPresenter. Nothing is
 * null-checked.
 */
public final class CfdDealsFragmentPresenter_MembersInjector implements MembersInjector<CfdDealsFragmentPresenter> {
    /**
     * There is one provider per injected presenter field, fixed at construction. The provider
     * names follow the presenter's field names rather than the provided types; for example,
     * accountStateProvider supplies an AccountManager.
     */
    private final javax.inject.Provider<DealsManager> dealsManagerProvider;
    private final javax.inject.Provider<AccountManager> accountStateProvider;
    private final javax.inject.Provider<DemoBonusManager> demoBonusManagerProvider;
    private final javax.inject.Provider<ProfileManager> profileManagerProvider;
    private final javax.inject.Provider<LoadStateHolder> assetStateProvider;
    private final javax.inject.Provider<CommissionTracker> commissionTrackerProvider;
    /**
     * TradingPreferences and TpSlSettings are used unqualified and are not imported, so they
     * resolve to types in this same package.
     */
    private final javax.inject.Provider<TradingPreferences> trendStateProvider;
    private final javax.inject.Provider<TpSlSettings> tpSlStateProvider;
    private final javax.inject.Provider<AssetManager> assetStoreProvider;
    private final javax.inject.Provider<CurrencyFormatter> amountFormatterProvider;
    private final javax.inject.Provider<FullscreenNavigator> fullscreenNavigatorProvider;
    private final javax.inject.Provider<Context> contextProvider;

    /**
     * Only stores the providers, so no dependency is obtained until injectMembers runs. Every
     * parameter has a distinct type, so passing providers in the wrong order fails to compile
     * rather than mixing up fields.
     */
    public CfdDealsFragmentPresenter_MembersInjector(javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<AccountManager> accountStateProvider, javax.inject.Provider<DemoBonusManager> demoBonusManagerProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<LoadStateHolder> assetStateProvider, javax.inject.Provider<CommissionTracker> commissionTrackerProvider, javax.inject.Provider<TradingPreferences> trendStateProvider, javax.inject.Provider<TpSlSettings> tpSlStateProvider, javax.inject.Provider<AssetManager> assetStoreProvider, javax.inject.Provider<CurrencyFormatter> amountFormatterProvider, javax.inject.Provider<FullscreenNavigator> fullscreenNavigatorProvider, javax.inject.Provider<Context> contextProvider) {
        this.dealsManagerProvider = dealsManagerProvider;
        this.accountStateProvider = accountStateProvider;
        this.demoBonusManagerProvider = demoBonusManagerProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.assetStateProvider = assetStateProvider;
        this.commissionTrackerProvider = commissionTrackerProvider;
        this.trendStateProvider = trendStateProvider;
        this.tpSlStateProvider = tpSlStateProvider;
        this.assetStoreProvider = assetStoreProvider;
        this.amountFormatterProvider = amountFormatterProvider;
        this.fullscreenNavigatorProvider = fullscreenNavigatorProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static factory that does the same as the constructor and returns the injector through the
     * MembersInjector interface.
     */
    public static dagger.MembersInjector<CfdDealsFragmentPresenter> create(javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<AccountManager> accountStateProvider, javax.inject.Provider<DemoBonusManager> demoBonusManagerProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<LoadStateHolder> assetStateProvider, javax.inject.Provider<CommissionTracker> commissionTrackerProvider, javax.inject.Provider<TradingPreferences> trendStateProvider, javax.inject.Provider<TpSlSettings> tpSlStateProvider, javax.inject.Provider<AssetManager> assetStoreProvider, javax.inject.Provider<CurrencyFormatter> amountFormatterProvider, javax.inject.Provider<FullscreenNavigator> fullscreenNavigatorProvider, javax.inject.Provider<Context> contextProvider) {
        return new CfdDealsFragmentPresenter_MembersInjector(dealsManagerProvider, accountStateProvider, demoBonusManagerProvider, profileManagerProvider, assetStateProvider, commissionTrackerProvider, trendStateProvider, tpSlStateProvider, assetStoreProvider, amountFormatterProvider, fullscreenNavigatorProvider, contextProvider);
    }

    /**
     * Calls get() on every provider each time it runs. Injecting the same presenter twice
     * overwrites each field with whatever the provider returns on the second call.
     */
    @Override
    public void injectMembers(CfdDealsFragmentPresenter instance) {
        injectDealsManager(instance, dealsManagerProvider.get());
        injectAccountState(instance, accountStateProvider.get());
        injectDemoBonusManager(instance, demoBonusManagerProvider.get());
        injectProfileManager(instance, profileManagerProvider.get());
        injectAssetState(instance, assetStateProvider.get());
        injectCommissionTracker(instance, commissionTrackerProvider.get());
        injectTrendState(instance, trendStateProvider.get());
        injectTpSlState(instance, tpSlStateProvider.get());
        injectAssetStore(instance, assetStoreProvider.get());
        injectAmountFormatter(instance, amountFormatterProvider.get());
        injectFullscreenNavigator(instance, fullscreenNavigatorProvider.get());
        injectContext(instance, contextProvider.get());
    }

    /**
     * Each static setter is a single assignment with no other effect. Calling one again replaces
     * the earlier value.
     */
    public static void injectDealsManager(CfdDealsFragmentPresenter instance, DealsManager dealsManager) {
        instance.dealsManager = dealsManager;
    }

    public static void injectAccountState(CfdDealsFragmentPresenter instance, AccountManager accountState) {
        instance.accountState = accountState;
    }

    public static void injectDemoBonusManager(CfdDealsFragmentPresenter instance, DemoBonusManager demoBonusManager) {
        instance.demoBonusManager = demoBonusManager;
    }

    public static void injectProfileManager(CfdDealsFragmentPresenter instance, ProfileManager profileManager) {
        instance.profileManager = profileManager;
    }

    public static void injectAssetState(CfdDealsFragmentPresenter instance, LoadStateHolder assetState) {
        instance.assetState = assetState;
    }

    public static void injectCommissionTracker(CfdDealsFragmentPresenter instance, CommissionTracker commissionTracker) {
        instance.commissionTracker = commissionTracker;
    }

    public static void injectTrendState(CfdDealsFragmentPresenter instance, TradingPreferences trendState) {
        instance.trendState = trendState;
    }

    public static void injectTpSlState(CfdDealsFragmentPresenter instance, TpSlSettings tpSlState) {
        instance.tpSlState = tpSlState;
    }

    public static void injectAssetStore(CfdDealsFragmentPresenter instance, AssetManager assetStore) {
        instance.assetStore = assetStore;
    }

    public static void injectAmountFormatter(CfdDealsFragmentPresenter instance, CurrencyFormatter amountFormatter) {
        instance.amountFormatter = amountFormatter;
    }

    public static void injectFullscreenNavigator(CfdDealsFragmentPresenter instance, FullscreenNavigator fullscreenNavigator) {
        instance.fullscreenNavigator = fullscreenNavigator;
    }

    /**
     * Context is set last, and the presenter keeps a reference to whatever Context this binding
     * supplies.
     */
    public static void injectContext(CfdDealsFragmentPresenter instance, Context context) {
        instance.context = context;
    }
}
