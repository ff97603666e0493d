/*
 * Fills a TradingActivityPresenter's dependency fields from 29 javax.inject providers, as a dagger
 * MembersInjector. The providers are handed in once, through the constructor or the static create
 * factory, and kept in final fields. Each injectMembers call then asks every provider for a value
 * with get and passes it to the matching static inject method, which writes it straight into the
 * presenter field of that name. Fields are set in a fixed order and nothing is read back, so the
 * presenter's fields must be visible from this package, and the injector keeps no state per
 * presenter.
 */
package com.solritra.broker.modules.trading;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.menu.item.MenuSource;
import com.solritra.broker.errors.AppInitializer;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.cashier.CashierNavigator2;
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker;
import com.solritra.broker.modules.splash.LogoProvider;
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.DealEventDispatcher;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.PauseResumeHelper;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.deeplink.DeepLinkRouter;

import dagger.MembersInjector;

/**
 * Holds only providers, never the values they return, so one injector can serve any number of
 * presenters; every injectMembers call asks the providers again.
 */
public final class TradingActivityPresenterInjector implements MembersInjector<TradingActivityPresenter> {
    /**
     * Each provider field is named after the presenter field it fills, not after the type it
     * supplies: tournamentManagerProvider yields an AccountManager, connectionMonitorProvider an
     * AppInitializer, quoteSubscriberProvider a CandleCache, fragmentEventBusProvider a
     * FragmentVisibilityManager and tradingStateProvider a FeatureToggle.
     */
    private final javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider;
    private final javax.inject.Provider<AccountManager> tournamentManagerProvider;
    private final javax.inject.Provider<ConnectionManager> connectionManagerProvider;
    private final javax.inject.Provider<AppInitializer> connectionMonitorProvider;
    private final javax.inject.Provider<AssetManager> assetRepositoryProvider;
    private final javax.inject.Provider<ProfileManager> profileManagerProvider;
    private final javax.inject.Provider<CandleCache> quoteSubscriberProvider;
    private final javax.inject.Provider<PauseResumeHelper> pauseResumeHelperProvider;
    private final javax.inject.Provider<DemoBonusManager> demoBonusManagerProvider;
    private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;
    private final javax.inject.Provider<TimeSlotManager> timeSlotManagerProvider;
    private final javax.inject.Provider<TradingConfigManager> tradingConfigManagerProvider;
    private final javax.inject.Provider<FilterPreferences> filterPreferencesProvider;
    private final javax.inject.Provider<FragmentVisibilityManager> fragmentEventBusProvider;
    private final javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider;
    private final javax.inject.Provider<FragmentRouter> fragmentRouterProvider;
    private final javax.inject.Provider<CashierNavigator2> cashierRouterProvider;
    private final javax.inject.Provider<LogoProvider> logoProviderProvider;
    private final javax.inject.Provider<ToolbarMenuController> toolbarControllerProvider;
    private final javax.inject.Provider<AssetChangeNotifier> assetChangeNotifierProvider;
    private final javax.inject.Provider<AppAnalytics> eventLoggerProvider;
    private final javax.inject.Provider<TradingAnalytics> tradingAnalyticsProvider;
    private final javax.inject.Provider<TradingPreferences> tradingPreferencesProvider;
    private final javax.inject.Provider<MenuSource> menuSourceProvider;
    private final javax.inject.Provider<FullscreenNavigator> fullscreenControllerProvider;
    private final javax.inject.Provider<ModalDialogController> tradingModalControllerProvider;
    private final javax.inject.Provider<FeatureToggle> tradingStateProvider;
    private final javax.inject.Provider<DealEventDispatcher> dealEventDispatcherProvider;
    private final javax.inject.Provider<PlatformBlockingChecker> platformBlockerProvider;

    /**
     * Stores each provider as given, with no null check. A null provider shows up only later, as a
     * NullPointerException when injectMembers calls get on it.
     */
    public TradingActivityPresenterInjector(javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider, javax.inject.Provider<AccountManager> tournamentManagerProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<AppInitializer> connectionMonitorProvider, javax.inject.Provider<AssetManager> assetRepositoryProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<CandleCache> quoteSubscriberProvider, javax.inject.Provider<PauseResumeHelper> pauseResumeHelperProvider, javax.inject.Provider<DemoBonusManager> demoBonusManagerProvider, javax.inject.Provider<ConfigRepository> configRepositoryProvider, javax.inject.Provider<TimeSlotManager> timeSlotManagerProvider, javax.inject.Provider<TradingConfigManager> tradingConfigManagerProvider, javax.inject.Provider<FilterPreferences> filterPreferencesProvider, javax.inject.Provider<FragmentVisibilityManager> fragmentEventBusProvider, javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider, javax.inject.Provider<FragmentRouter> fragmentRouterProvider, javax.inject.Provider<CashierNavigator2> cashierRouterProvider, javax.inject.Provider<LogoProvider> logoProviderProvider, javax.inject.Provider<ToolbarMenuController> toolbarControllerProvider, javax.inject.Provider<AssetChangeNotifier> assetChangeNotifierProvider, javax.inject.Provider<AppAnalytics> eventLoggerProvider, javax.inject.Provider<TradingAnalytics> tradingAnalyticsProvider, javax.inject.Provider<TradingPreferences> tradingPreferencesProvider, javax.inject.Provider<MenuSource> menuSourceProvider, javax.inject.Provider<FullscreenNavigator> fullscreenControllerProvider, javax.inject.Provider<ModalDialogController> tradingModalControllerProvider, javax.inject.Provider<FeatureToggle> tradingStateProvider, javax.inject.Provider<DealEventDispatcher> dealEventDispatcherProvider, javax.inject.Provider<PlatformBlockingChecker> platformBlockerProvider) {
        this.serverTimeRequestProvider = serverTimeRequestProvider;
        this.tournamentManagerProvider = tournamentManagerProvider;
        this.connectionManagerProvider = connectionManagerProvider;
        this.connectionMonitorProvider = connectionMonitorProvider;
        this.assetRepositoryProvider = assetRepositoryProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.quoteSubscriberProvider = quoteSubscriberProvider;
        this.pauseResumeHelperProvider = pauseResumeHelperProvider;
        this.demoBonusManagerProvider = demoBonusManagerProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.timeSlotManagerProvider = timeSlotManagerProvider;
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.filterPreferencesProvider = filterPreferencesProvider;
        this.fragmentEventBusProvider = fragmentEventBusProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.fragmentRouterProvider = fragmentRouterProvider;
        this.cashierRouterProvider = cashierRouterProvider;
        this.logoProviderProvider = logoProviderProvider;
        this.toolbarControllerProvider = toolbarControllerProvider;
        this.assetChangeNotifierProvider = assetChangeNotifierProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.tradingAnalyticsProvider = tradingAnalyticsProvider;
        this.tradingPreferencesProvider = tradingPreferencesProvider;
        this.menuSourceProvider = menuSourceProvider;
        this.fullscreenControllerProvider = fullscreenControllerProvider;
        this.tradingModalControllerProvider = tradingModalControllerProvider;
        this.tradingStateProvider = tradingStateProvider;
        this.dealEventDispatcherProvider = dealEventDispatcherProvider;
        this.platformBlockerProvider = platformBlockerProvider;
    }

    /**
     * Same as calling the constructor, with the parameters in the same order. All 29 provider
     * types differ, so passing two arguments in swapped slots fails to compile instead of wiring
     * the wrong field.
     */
    public static dagger.MembersInjector<TradingActivityPresenter> create(javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider, javax.inject.Provider<AccountManager> tournamentManagerProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<AppInitializer> connectionMonitorProvider, javax.inject.Provider<AssetManager> assetRepositoryProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<CandleCache> quoteSubscriberProvider, javax.inject.Provider<PauseResumeHelper> pauseResumeHelperProvider, javax.inject.Provider<DemoBonusManager> demoBonusManagerProvider, javax.inject.Provider<ConfigRepository> configRepositoryProvider, javax.inject.Provider<TimeSlotManager> timeSlotManagerProvider, javax.inject.Provider<TradingConfigManager> tradingConfigManagerProvider, javax.inject.Provider<FilterPreferences> filterPreferencesProvider, javax.inject.Provider<FragmentVisibilityManager> fragmentEventBusProvider, javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider, javax.inject.Provider<FragmentRouter> fragmentRouterProvider, javax.inject.Provider<CashierNavigator2> cashierRouterProvider, javax.inject.Provider<LogoProvider> logoProviderProvider, javax.inject.Provider<ToolbarMenuController> toolbarControllerProvider, javax.inject.Provider<AssetChangeNotifier> assetChangeNotifierProvider, javax.inject.Provider<AppAnalytics> eventLoggerProvider, javax.inject.Provider<TradingAnalytics> tradingAnalyticsProvider, javax.inject.Provider<TradingPreferences> tradingPreferencesProvider, javax.inject.Provider<MenuSource> menuSourceProvider, javax.inject.Provider<FullscreenNavigator> fullscreenControllerProvider, javax.inject.Provider<ModalDialogController> tradingModalControllerProvider, javax.inject.Provider<FeatureToggle> tradingStateProvider, javax.inject.Provider<DealEventDispatcher> dealEventDispatcherProvider, javax.inject.Provider<PlatformBlockingChecker> platformBlockerProvider) {
        return new TradingActivityPresenterInjector(serverTimeRequestProvider, tournamentManagerProvider, connectionManagerProvider, connectionMonitorProvider, assetRepositoryProvider, profileManagerProvider, quoteSubscriberProvider, pauseResumeHelperProvider, demoBonusManagerProvider, configRepositoryProvider, timeSlotManagerProvider, tradingConfigManagerProvider, filterPreferencesProvider, fragmentEventBusProvider, deepLinkRouterProvider, fragmentRouterProvider, cashierRouterProvider, logoProviderProvider, toolbarControllerProvider, assetChangeNotifierProvider, eventLoggerProvider, tradingAnalyticsProvider, tradingPreferencesProvider, menuSourceProvider, fullscreenControllerProvider, tradingModalControllerProvider, tradingStateProvider, dealEventDispatcherProvider, platformBlockerProvider);
    }

    /**
     * Each call asks every provider for a get result. Whether that is a new object or a shared one
     * is up to the provider, not this class. Steps run top to bottom, so if one get throws, the
     * fields assigned above it stay set and those below keep their old values.
     */
    @Override
    public void injectMembers(TradingActivityPresenter instance) {
        // The argument is evaluated before the assignment inside the method runs. So with a null
        // instance, serverTimeRequestProvider.get has already been called by the time the field
        // write throws NullPointerException.
        injectServerTimeRequest(instance, serverTimeRequestProvider.get());
        injectTournamentManager(instance, tournamentManagerProvider.get());
        injectConnectionManager(instance, connectionManagerProvider.get());
        injectConnectionMonitor(instance, connectionMonitorProvider.get());
        injectAssetRepository(instance, assetRepositoryProvider.get());
        injectProfileManager(instance, profileManagerProvider.get());
        injectQuoteSubscriber(instance, quoteSubscriberProvider.get());
        injectPauseResumeHelper(instance, pauseResumeHelperProvider.get());
        injectDemoBonusManager(instance, demoBonusManagerProvider.get());
        injectConfigRepository(instance, configRepositoryProvider.get());
        injectTimeSlotManager(instance, timeSlotManagerProvider.get());
        injectTradingConfigManager(instance, tradingConfigManagerProvider.get());
        injectFilterPreferences(instance, filterPreferencesProvider.get());
        injectFragmentEventBus(instance, fragmentEventBusProvider.get());
        injectDeepLinkRouter(instance, deepLinkRouterProvider.get());
        injectFragmentRouter(instance, fragmentRouterProvider.get());
        injectCashierRouter(instance, cashierRouterProvider.get());
        injectLogoProvider(instance, logoProviderProvider.get());
        injectToolbarController(instance, toolbarControllerProvider.get());
        injectAssetChangeNotifier(instance, assetChangeNotifierProvider.get());
        injectEventLogger(instance, eventLoggerProvider.get());
        injectTradingAnalytics(instance, tradingAnalyticsProvider.get());
        injectTradingPreferences(instance, tradingPreferencesProvider.get());
        injectMenuSource(instance, menuSourceProvider.get());
        injectFullscreenController(instance, fullscreenControllerProvider.get());
        injectTradingModalController(instance, tradingModalControllerProvider.get());
        injectTradingState(instance, tradingStateProvider.get());
        injectDealEventDispatcher(instance, dealEventDispatcherProvider.get());
        injectPlatformBlocker(instance, platformBlockerProvider.get());
    }

    /**
     * Static, so a single field can be set without building the whole injector. Like the other
     * inject methods, it writes the value unchanged, so passing null clears the field.
     */
    public static void injectServerTimeRequest(TradingActivityPresenter tradingActivityPresenter, ServerTimeRequest serverTimeRequest) {
        tradingActivityPresenter.serverTimeRequest = serverTimeRequest;
    }

    /**
     * Writes an AccountManager into the presenter field tournamentManager. The field's name and
     * type belong to the presenter, not to this class.
     */
    public static void injectTournamentManager(TradingActivityPresenter tradingActivityPresenter, AccountManager tournamentManager) {
        tradingActivityPresenter.tournamentManager = tournamentManager;
    }

    /**
     * Plain field write; calling it again later just replaces the ConnectionManager the presenter
     * holds.
     */
    public static void injectConnectionManager(TradingActivityPresenter tradingActivityPresenter, ConnectionManager connectionManager) {
        tradingActivityPresenter.connectionManager = connectionManager;
    }

    /**
     * Stores an AppInitializer in the field connectionMonitor, under the presenter's own name for
     * it.
     */
    public static void injectConnectionMonitor(TradingActivityPresenter tradingActivityPresenter, AppInitializer connectionMonitor) {
        tradingActivityPresenter.connectionMonitor = connectionMonitor;
    }

    /**
     * The presenter receives the given AssetManager reference itself under assetRepository; this
     * method makes no copy.
     */
    public static void injectAssetRepository(TradingActivityPresenter tradingActivityPresenter, AssetManager assetRepository) {
        tradingActivityPresenter.assetRepository = assetRepository;
    }

    /**
     * Independent of the other inject methods; its place in injectMembers after the asset field
     * has no effect on what it stores.
     */
    public static void injectProfileManager(TradingActivityPresenter tradingActivityPresenter, ProfileManager profileManager) {
        tradingActivityPresenter.profileManager = profileManager;
    }

    /**
     * Stores a CandleCache under quoteSubscriber, the presenter's name for it.
     */
    public static void injectQuoteSubscriber(TradingActivityPresenter tradingActivityPresenter, CandleCache quoteSubscriber) {
        tradingActivityPresenter.quoteSubscriber = quoteSubscriber;
    }

    /**
     * Assigns the field directly rather than calling a presenter method, so no presenter code runs
     * during injection.
     */
    public static void injectPauseResumeHelper(TradingActivityPresenter tradingActivityPresenter, PauseResumeHelper pauseResumeHelper) {
        tradingActivityPresenter.pauseResumeHelper = pauseResumeHelper;
    }

    /**
     * Stores what demoBonusManagerProvider.get returned in injectMembers, or the caller's argument
     * when called directly.
     */
    public static void injectDemoBonusManager(TradingActivityPresenter tradingActivityPresenter, DemoBonusManager demoBonusManager) {
        tradingActivityPresenter.demoBonusManager = demoBonusManager;
    }

    /**
     * configRepository and the tradingConfigManager set below are separate fields of different
     * types from different packages.
     */
    public static void injectConfigRepository(TradingActivityPresenter tradingActivityPresenter, ConfigRepository configRepository) {
        tradingActivityPresenter.configRepository = configRepository;
    }

    public static void injectTimeSlotManager(TradingActivityPresenter tradingActivityPresenter, TimeSlotManager timeSlotManager) {
        tradingActivityPresenter.timeSlotManager = timeSlotManager;
    }

    /**
     * The TradingConfigManager type comes from the helpers package, not the trading package where
     * most of these types live.
     */
    public static void injectTradingConfigManager(TradingActivityPresenter tradingActivityPresenter, TradingConfigManager tradingConfigManager) {
        tradingActivityPresenter.tradingConfigManager = tradingConfigManager;
    }

    /**
     * FilterPreferences is used without an import, so it belongs to this package, as do
     * FragmentVisibilityManager, FragmentRouter, AssetChangeNotifier and TradingPreferences.
     */
    public static void injectFilterPreferences(TradingActivityPresenter tradingActivityPresenter, FilterPreferences filterPreferences) {
        tradingActivityPresenter.filterPreferences = filterPreferences;
    }

    /**
     * Stores a FragmentVisibilityManager in the field fragmentEventBus.
     */
    public static void injectFragmentEventBus(TradingActivityPresenter tradingActivityPresenter, FragmentVisibilityManager fragmentEventBus) {
        tradingActivityPresenter.fragmentEventBus = fragmentEventBus;
    }

    public static void injectDeepLinkRouter(TradingActivityPresenter tradingActivityPresenter, DeepLinkRouter deepLinkRouter) {
        tradingActivityPresenter.deepLinkRouter = deepLinkRouter;
    }

    public static void injectFragmentRouter(TradingActivityPresenter tradingActivityPresenter, FragmentRouter fragmentRouter) {
        tradingActivityPresenter.fragmentRouter = fragmentRouter;
    }

    /**
     * Stores a CashierNavigator2 in the presenter field cashierRouter.
     */
    public static void injectCashierRouter(TradingActivityPresenter tradingActivityPresenter, CashierNavigator2 cashierRouter) {
        tradingActivityPresenter.cashierRouter = cashierRouter;
    }

    /**
     * The provider field feeding this is named logoProviderProvider because it supplies a
     * LogoProvider.
     */
    public static void injectLogoProvider(TradingActivityPresenter tradingActivityPresenter, LogoProvider logoProvider) {
        tradingActivityPresenter.logoProvider = logoProvider;
    }

    /**
     * Stores a ToolbarMenuController under toolbarController.
     */
    public static void injectToolbarController(TradingActivityPresenter tradingActivityPresenter, ToolbarMenuController toolbarController) {
        tradingActivityPresenter.toolbarController = toolbarController;
    }

    public static void injectAssetChangeNotifier(TradingActivityPresenter tradingActivityPresenter, AssetChangeNotifier assetChangeNotifier) {
        tradingActivityPresenter.assetChangeNotifier = assetChangeNotifier;
    }

    /**
     * Stores the AppAnalytics value in eventLogger, a field separate from the TradingAnalytics one
     * set next.
     */
    public static void injectEventLogger(TradingActivityPresenter tradingActivityPresenter, AppAnalytics eventLogger) {
        tradingActivityPresenter.eventLogger = eventLogger;
    }

    public static void injectTradingAnalytics(TradingActivityPresenter tradingActivityPresenter, TradingAnalytics tradingAnalytics) {
        tradingActivityPresenter.tradingAnalytics = tradingAnalytics;
    }

    /**
     * Sets tradingPreferences, a field distinct from the filterPreferences set earlier.
     */
    public static void injectTradingPreferences(TradingActivityPresenter tradingActivityPresenter, TradingPreferences tradingPreferences) {
        tradingActivityPresenter.tradingPreferences = tradingPreferences;
    }

    public static void injectMenuSource(TradingActivityPresenter tradingActivityPresenter, MenuSource menuSource) {
        tradingActivityPresenter.menuSource = menuSource;
    }

    /**
     * Stores a FullscreenNavigator in the field fullscreenController.
     */
    public static void injectFullscreenController(TradingActivityPresenter tradingActivityPresenter, FullscreenNavigator fullscreenController) {
        tradingActivityPresenter.fullscreenController = fullscreenController;
    }

    /**
     * Stores a ModalDialogController in tradingModalController.
     */
    public static void injectTradingModalController(TradingActivityPresenter tradingActivityPresenter, ModalDialogController tradingModalController) {
        tradingActivityPresenter.tradingModalController = tradingModalController;
    }

    /**
     * Stores a FeatureToggle in the field tradingState.
     */
    public static void injectTradingState(TradingActivityPresenter tradingActivityPresenter, FeatureToggle tradingState) {
        tradingActivityPresenter.tradingState = tradingState;
    }

    public static void injectDealEventDispatcher(TradingActivityPresenter tradingActivityPresenter, DealEventDispatcher dealEventDispatcher) {
        tradingActivityPresenter.dealEventDispatcher = dealEventDispatcher;
    }

    /**
     * The last field written by injectMembers. Once it returns without an exception, all 29 fields
     * hold values fetched in that call.
     */
    public static void injectPlatformBlocker(TradingActivityPresenter tradingActivityPresenter, PlatformBlockingChecker platformBlocker) {
        tradingActivityPresenter.platformBlocker = platformBlocker;
    }
}
