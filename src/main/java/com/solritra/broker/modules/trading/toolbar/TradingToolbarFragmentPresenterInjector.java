/*
 * Fills the dependency fields of a TradingToolbarFragmentPresenter that already exists, using
 * Dagger's MembersInjector contract. The eleven providers are stored at construction. Each
 * injectMembers call then asks every provider for one value and writes it through a matching
 * static helper, so the presenter never looks anything up itself. The static helpers can also be
 * called on their own to set a single field without any provider. Because the fields are assigned
 * from this class, the presenter's target fields must stay visible to this package.
 */
package com.solritra.broker.modules.trading.toolbar;

import android.content.Context;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.AssetChangeNotifier;
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController;
import com.solritra.broker.modules.tournaments.details.TournamentDetailLoader;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.ServerTimeRequest;

import dagger.MembersInjector;

/**
 * Holds no state beyond the final provider references, so one injector can serve any number of
 * presenter instances.
 */
public final class TradingToolbarFragmentPresenterInjector
        implements MembersInjector<TradingToolbarFragmentPresenter> {
    /**
     * Providers are kept instead of their values, so dependencies are obtained at injection time,
     * not when the injector is built.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider;
    private final javax.inject.Provider<AccountManager> accountTypeManagerProvider;
    private final javax.inject.Provider<AssetManager> tabManagerProvider;
    private final javax.inject.Provider<TradingConfigManager> tradingConfigManagerProvider;
    private final javax.inject.Provider<TournamentDetailLoader> tournamentUseCaseProvider;
    private final javax.inject.Provider<TournamentRebuyFragmentController> tournamentRebuyFragmentControllerProvider;
    private final javax.inject.Provider<TradingAnalytics> tradingAnalyticsProvider;
    private final javax.inject.Provider<AppAnalytics> appAnalyticsProvider;
    /**
     * This AssetChangeNotifier provider feeds the presenter field named assetsToolbarController,
     * not a field named after the type.
     */
    private final javax.inject.Provider<AssetChangeNotifier> assetsToolbarControllerProvider;
    private final javax.inject.Provider<FullscreenNavigator> fullScreenControllerProvider;

    /**
     * Only stores references and calls no provider, so no dependency is created until
     * injectMembers runs; no argument is checked for null here.
     */
    public TradingToolbarFragmentPresenterInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider, javax.inject.Provider<AccountManager> accountTypeManagerProvider, javax.inject.Provider<AssetManager> tabManagerProvider, javax.inject.Provider<TradingConfigManager> tradingConfigManagerProvider, javax.inject.Provider<TournamentDetailLoader> tournamentUseCaseProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentRebuyFragmentControllerProvider, javax.inject.Provider<TradingAnalytics> tradingAnalyticsProvider, javax.inject.Provider<AppAnalytics> appAnalyticsProvider, javax.inject.Provider<AssetChangeNotifier> assetsToolbarControllerProvider, javax.inject.Provider<FullscreenNavigator> fullScreenControllerProvider) {
        this.contextProvider = contextProvider;
        this.serverTimeRequestProvider = serverTimeRequestProvider;
        this.accountTypeManagerProvider = accountTypeManagerProvider;
        this.tabManagerProvider = tabManagerProvider;
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.tournamentUseCaseProvider = tournamentUseCaseProvider;
        this.tournamentRebuyFragmentControllerProvider = tournamentRebuyFragmentControllerProvider;
        this.tradingAnalyticsProvider = tradingAnalyticsProvider;
        this.appAnalyticsProvider = appAnalyticsProvider;
        this.assetsToolbarControllerProvider = assetsToolbarControllerProvider;
        this.fullScreenControllerProvider = fullScreenControllerProvider;
    }

    /**
     * Static factory with the same result as the constructor, typed as the MembersInjector
     * interface so callers depend only on that contract.
     */
    public static dagger.MembersInjector<TradingToolbarFragmentPresenter> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider, javax.inject.Provider<AccountManager> accountTypeManagerProvider, javax.inject.Provider<AssetManager> tabManagerProvider, javax.inject.Provider<TradingConfigManager> tradingConfigManagerProvider, javax.inject.Provider<TournamentDetailLoader> tournamentUseCaseProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentRebuyFragmentControllerProvider, javax.inject.Provider<TradingAnalytics> tradingAnalyticsProvider, javax.inject.Provider<AppAnalytics> appAnalyticsProvider, javax.inject.Provider<AssetChangeNotifier> assetsToolbarControllerProvider, javax.inject.Provider<FullscreenNavigator> fullScreenControllerProvider) {
        return new TradingToolbarFragmentPresenterInjector(contextProvider, serverTimeRequestProvider, accountTypeManagerProvider, tabManagerProvider, tradingConfigManagerProvider, tournamentUseCaseProvider, tournamentRebuyFragmentControllerProvider, tradingAnalyticsProvider, appAnalyticsProvider, assetsToolbarControllerProvider, fullScreenControllerProvider);
    }

    /**
     * Calls each provider's get exactly once per invocation, in field-declaration order, and
     * assigns the result at once. If a get throws, the exception propagates: earlier fields stay
     * set and later ones keep their previous values, which are null on a fresh presenter. Calling
     * this again on the same instance overwrites every field with new get results.
     */
    @Override
    public void injectMembers(TradingToolbarFragmentPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectServerTimeRequest(instance, serverTimeRequestProvider.get());
        injectAccountTypeManager(instance, accountTypeManagerProvider.get());
        injectTabManager(instance, tabManagerProvider.get());
        injectTradingConfigManager(instance, tradingConfigManagerProvider.get());
        injectTournamentUseCase(instance, tournamentUseCaseProvider.get());
        injectTournamentRebuyFragmentController(instance, tournamentRebuyFragmentControllerProvider.get());
        injectTradingAnalytics(instance, tradingAnalyticsProvider.get());
        injectAppAnalytics(instance, appAnalyticsProvider.get());
        injectAssetsToolbarController(instance, assetsToolbarControllerProvider.get());
        injectFullScreenController(instance, fullScreenControllerProvider.get());
    }


    /**
     * Plain field assignment with no null check, the same as every helper below, so a null from a
     * provider is stored as it is.
     */
    public static void injectContext(TradingToolbarFragmentPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectServerTimeRequest(
            TradingToolbarFragmentPresenter instance, ServerTimeRequest serverTimeRequest) {
        instance.serverTimeRequest = serverTimeRequest;
    }

    /**
     * Takes an AccountManager but writes the presenter field named accountTypeManager.
     */
    public static void injectAccountTypeManager(
            TradingToolbarFragmentPresenter instance, AccountManager accountTypeManager) {
        instance.accountTypeManager = accountTypeManager;
    }

    /**
     * An AssetManager is written to the presenter's tabManager field.
     */
    public static void injectTabManager(
            TradingToolbarFragmentPresenter instance, AssetManager tabManager) {
        instance.tabManager = tabManager;
    }

    public static void injectTradingConfigManager(
            TradingToolbarFragmentPresenter instance, TradingConfigManager tradingConfigManager) {
        instance.tradingConfigManager = tradingConfigManager;
    }

    /**
     * A TournamentDetailLoader ends up in the field named tournamentUseCase, so code reading that
     * field gets this loader type.
     */
    public static void injectTournamentUseCase(
            TradingToolbarFragmentPresenter instance, TournamentDetailLoader tournamentUseCase) {
        instance.tournamentUseCase = tournamentUseCase;
    }

    public static void injectTournamentRebuyFragmentController(
            TradingToolbarFragmentPresenter instance,
            TournamentRebuyFragmentController tournamentRebuyFragmentController) {
        instance.tournamentRebuyFragmentController = tournamentRebuyFragmentController;
    }

    public static void injectTradingAnalytics(
            TradingToolbarFragmentPresenter instance, TradingAnalytics tradingAnalytics) {
        instance.tradingAnalytics = tradingAnalytics;
    }

    public static void injectAppAnalytics(
            TradingToolbarFragmentPresenter instance, AppAnalytics appAnalytics) {
        instance.appAnalytics = appAnalytics;
    }

    /**
     * The AssetChangeNotifier goes into assetsToolbarController, the same field the assets toolbar
     * presenter uses for its notifier.
     */
    public static void injectAssetsToolbarController(
            TradingToolbarFragmentPresenter instance, AssetChangeNotifier assetsToolbarController) {
        instance.assetsToolbarController = assetsToolbarController;
    }

    /**
     * A FullscreenNavigator is stored as fullScreenController, the last field set by
     * injectMembers.
     */
    public static void injectFullScreenController(
            TradingToolbarFragmentPresenter instance, FullscreenNavigator fullScreenController) {
        instance.fullScreenController = fullScreenController;
    }
}
