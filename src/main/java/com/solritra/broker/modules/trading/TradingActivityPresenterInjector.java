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
 * Field setters for TradingActivityPresenter. Each static method writes one presenter field
 * directly, so those fields must stay visible from this package; making one private breaks the
 * matching method.
 */
public final class TradingActivityPresenterInjector implements MembersInjector<TradingActivityPresenter> {
    private final javax.inject.Provider<ServerTimeRequest> tradingDataStoreProvider;
    private final javax.inject.Provider<AccountManager> tournamentManagerProvider;
    private final javax.inject.Provider<ConnectionManager> dealsManagerProvider;
    private final javax.inject.Provider<AppInitializer> connectionMonitorProvider;
    private final javax.inject.Provider<AssetManager> assetRepositoryProvider;
    private final javax.inject.Provider<ProfileManager> accountManagerProvider;
    private final javax.inject.Provider<CandleCache> quoteSubscriberProvider;
    private final javax.inject.Provider<PauseResumeHelper> timerControllerProvider;
    private final javax.inject.Provider<DemoBonusManager> marketDataServiceProvider;
    private final javax.inject.Provider<ConfigRepository> balanceManagerProvider;
    private final javax.inject.Provider<TimeSlotManager> settingsProviderProvider;
    private final javax.inject.Provider<TradingConfigManager> networkMonitorProvider;
    private final javax.inject.Provider<FilterPreferences> analyticsTrackerProvider;
    private final javax.inject.Provider<FragmentVisibilityManager> fragmentEventBusProvider;
    private final javax.inject.Provider<DeepLinkRouter> loadingStateProvider;
    private final javax.inject.Provider<FragmentRouter> historyProviderProvider;
    private final javax.inject.Provider<CashierNavigator2> cashierRouterProvider;
    private final javax.inject.Provider<LogoProvider> splashRouterProvider;
    private final javax.inject.Provider<ToolbarMenuController> toolbarControllerProvider;
    private final javax.inject.Provider<AssetChangeNotifier> favoriteAssetsProvider;
    private final javax.inject.Provider<AppAnalytics> eventLoggerProvider;
    private final javax.inject.Provider<TradingAnalytics> quoteProviderProvider;
    private final javax.inject.Provider<TradingPreferences> timeFrameProviderProvider;
    private final javax.inject.Provider<MenuSource> tradingSettingsProvider;
    private final javax.inject.Provider<FullscreenNavigator> fullscreenControllerProvider;
    private final javax.inject.Provider<ModalDialogController> tradingModalControllerProvider;
    private final javax.inject.Provider<FeatureToggle> tradingStateProvider;
    private final javax.inject.Provider<DealEventDispatcher> sessionManagerProvider;
    private final javax.inject.Provider<PlatformBlockingChecker> platformBlockerProvider;

    public TradingActivityPresenterInjector(javax.inject.Provider<ServerTimeRequest> tradingDataStoreProvider, javax.inject.Provider<AccountManager> tournamentManagerProvider, javax.inject.Provider<ConnectionManager> dealsManagerProvider, javax.inject.Provider<AppInitializer> connectionMonitorProvider, javax.inject.Provider<AssetManager> assetRepositoryProvider, javax.inject.Provider<ProfileManager> accountManagerProvider, javax.inject.Provider<CandleCache> quoteSubscriberProvider, javax.inject.Provider<PauseResumeHelper> timerControllerProvider, javax.inject.Provider<DemoBonusManager> marketDataServiceProvider, javax.inject.Provider<ConfigRepository> balanceManagerProvider, javax.inject.Provider<TimeSlotManager> settingsProviderProvider, javax.inject.Provider<TradingConfigManager> networkMonitorProvider, javax.inject.Provider<FilterPreferences> analyticsTrackerProvider, javax.inject.Provider<FragmentVisibilityManager> fragmentEventBusProvider, javax.inject.Provider<DeepLinkRouter> loadingStateProvider, javax.inject.Provider<FragmentRouter> historyProviderProvider, javax.inject.Provider<CashierNavigator2> cashierRouterProvider, javax.inject.Provider<LogoProvider> splashRouterProvider, javax.inject.Provider<ToolbarMenuController> toolbarControllerProvider, javax.inject.Provider<AssetChangeNotifier> favoriteAssetsProvider, javax.inject.Provider<AppAnalytics> eventLoggerProvider, javax.inject.Provider<TradingAnalytics> quoteProviderProvider, javax.inject.Provider<TradingPreferences> timeFrameProviderProvider, javax.inject.Provider<MenuSource> tradingSettingsProvider, javax.inject.Provider<FullscreenNavigator> fullscreenControllerProvider, javax.inject.Provider<ModalDialogController> tradingModalControllerProvider, javax.inject.Provider<FeatureToggle> tradingStateProvider, javax.inject.Provider<DealEventDispatcher> sessionManagerProvider, javax.inject.Provider<PlatformBlockingChecker> platformBlockerProvider) {
        this.tradingDataStoreProvider = tradingDataStoreProvider;
        this.tournamentManagerProvider = tournamentManagerProvider;
        this.dealsManagerProvider = dealsManagerProvider;
        this.connectionMonitorProvider = connectionMonitorProvider;
        this.assetRepositoryProvider = assetRepositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.quoteSubscriberProvider = quoteSubscriberProvider;
        this.timerControllerProvider = timerControllerProvider;
        this.marketDataServiceProvider = marketDataServiceProvider;
        this.balanceManagerProvider = balanceManagerProvider;
        this.settingsProviderProvider = settingsProviderProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.fragmentEventBusProvider = fragmentEventBusProvider;
        this.loadingStateProvider = loadingStateProvider;
        this.historyProviderProvider = historyProviderProvider;
        this.cashierRouterProvider = cashierRouterProvider;
        this.splashRouterProvider = splashRouterProvider;
        this.toolbarControllerProvider = toolbarControllerProvider;
        this.favoriteAssetsProvider = favoriteAssetsProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.quoteProviderProvider = quoteProviderProvider;
        this.timeFrameProviderProvider = timeFrameProviderProvider;
        this.tradingSettingsProvider = tradingSettingsProvider;
        this.fullscreenControllerProvider = fullscreenControllerProvider;
        this.tradingModalControllerProvider = tradingModalControllerProvider;
        this.tradingStateProvider = tradingStateProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.platformBlockerProvider = platformBlockerProvider;
    }

    public static dagger.MembersInjector<TradingActivityPresenter> create(javax.inject.Provider<ServerTimeRequest> tradingDataStoreProvider, javax.inject.Provider<AccountManager> tournamentManagerProvider, javax.inject.Provider<ConnectionManager> dealsManagerProvider, javax.inject.Provider<AppInitializer> connectionMonitorProvider, javax.inject.Provider<AssetManager> assetRepositoryProvider, javax.inject.Provider<ProfileManager> accountManagerProvider, javax.inject.Provider<CandleCache> quoteSubscriberProvider, javax.inject.Provider<PauseResumeHelper> timerControllerProvider, javax.inject.Provider<DemoBonusManager> marketDataServiceProvider, javax.inject.Provider<ConfigRepository> balanceManagerProvider, javax.inject.Provider<TimeSlotManager> settingsProviderProvider, javax.inject.Provider<TradingConfigManager> networkMonitorProvider, javax.inject.Provider<FilterPreferences> analyticsTrackerProvider, javax.inject.Provider<FragmentVisibilityManager> fragmentEventBusProvider, javax.inject.Provider<DeepLinkRouter> loadingStateProvider, javax.inject.Provider<FragmentRouter> historyProviderProvider, javax.inject.Provider<CashierNavigator2> cashierRouterProvider, javax.inject.Provider<LogoProvider> splashRouterProvider, javax.inject.Provider<ToolbarMenuController> toolbarControllerProvider, javax.inject.Provider<AssetChangeNotifier> favoriteAssetsProvider, javax.inject.Provider<AppAnalytics> eventLoggerProvider, javax.inject.Provider<TradingAnalytics> quoteProviderProvider, javax.inject.Provider<TradingPreferences> timeFrameProviderProvider, javax.inject.Provider<MenuSource> tradingSettingsProvider, javax.inject.Provider<FullscreenNavigator> fullscreenControllerProvider, javax.inject.Provider<ModalDialogController> tradingModalControllerProvider, javax.inject.Provider<FeatureToggle> tradingStateProvider, javax.inject.Provider<DealEventDispatcher> sessionManagerProvider, javax.inject.Provider<PlatformBlockingChecker> platformBlockerProvider) {
        return new TradingActivityPresenterInjector(tradingDataStoreProvider, tournamentManagerProvider, dealsManagerProvider, connectionMonitorProvider, assetRepositoryProvider, accountManagerProvider, quoteSubscriberProvider, timerControllerProvider, marketDataServiceProvider, balanceManagerProvider, settingsProviderProvider, networkMonitorProvider, analyticsTrackerProvider, fragmentEventBusProvider, loadingStateProvider, historyProviderProvider, cashierRouterProvider, splashRouterProvider, toolbarControllerProvider, favoriteAssetsProvider, eventLoggerProvider, quoteProviderProvider, timeFrameProviderProvider, tradingSettingsProvider, fullscreenControllerProvider, tradingModalControllerProvider, tradingStateProvider, sessionManagerProvider, platformBlockerProvider);
    }

    @Override
    public void injectMembers(TradingActivityPresenter instance) {
        injectTradingDataStore(instance, tradingDataStoreProvider.get());
        injectTournamentManager(instance, tournamentManagerProvider.get());
        injectDealsManager(instance, dealsManagerProvider.get());
        injectConnectionMonitor(instance, connectionMonitorProvider.get());
        injectAssetRepository(instance, assetRepositoryProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectQuoteSubscriber(instance, quoteSubscriberProvider.get());
        injectTimerController(instance, timerControllerProvider.get());
        injectMarketDataService(instance, marketDataServiceProvider.get());
        injectBalanceManager(instance, balanceManagerProvider.get());
        injectSettingsProvider(instance, settingsProviderProvider.get());
        injectNetworkMonitor(instance, networkMonitorProvider.get());
        injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        injectFragmentEventBus(instance, fragmentEventBusProvider.get());
        injectLoadingState(instance, loadingStateProvider.get());
        injectHistoryProvider(instance, historyProviderProvider.get());
        injectCashierRouter(instance, cashierRouterProvider.get());
        injectSplashRouter(instance, splashRouterProvider.get());
        injectToolbarController(instance, toolbarControllerProvider.get());
        injectFavoriteAssets(instance, favoriteAssetsProvider.get());
        injectEventLogger(instance, eventLoggerProvider.get());
        injectQuoteProvider(instance, quoteProviderProvider.get());
        injectTimeFrameProvider(instance, timeFrameProviderProvider.get());
        injectTradingSettings(instance, tradingSettingsProvider.get());
        injectFullscreenController(instance, fullscreenControllerProvider.get());
        injectTradingModalController(instance, tradingModalControllerProvider.get());
        injectTradingState(instance, tradingStateProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
        injectPlatformBlocker(instance, platformBlockerProvider.get());
    }

    /**
     * The stored object has the parameter's type, here ServerTimeRequest, whatever the field and
     * method names say. The same holds for every method below, so match a new binding by type, not
     * by name.
     */
    public static void injectTradingDataStore(TradingActivityPresenter tradingActivityPresenter, ServerTimeRequest obj) {
        // There is no null check: a null argument leaves the field null, and a second call
        // replaces the earlier value.
        tradingActivityPresenter.tradingDataStore = obj;
    }

    public static void injectTournamentManager(TradingActivityPresenter tradingActivityPresenter, AccountManager obj) {
        tradingActivityPresenter.tournamentManager = obj;
    }

    public static void injectDealsManager(TradingActivityPresenter tradingActivityPresenter, ConnectionManager obj) {
        tradingActivityPresenter.dealsManager = obj;
    }

    public static void injectConnectionMonitor(TradingActivityPresenter tradingActivityPresenter, AppInitializer obj) {
        tradingActivityPresenter.connectionMonitor = obj;
    }

    public static void injectAssetRepository(TradingActivityPresenter tradingActivityPresenter, AssetManager obj) {
        tradingActivityPresenter.assetRepository = obj;
    }

    /**
     * accountManager receives a ProfileManager, while the AccountManager instance goes to
     * tournamentManager through the method above.
     */
    public static void injectAccountManager(TradingActivityPresenter tradingActivityPresenter, ProfileManager obj) {
        tradingActivityPresenter.accountManager = obj;
    }

    public static void injectQuoteSubscriber(TradingActivityPresenter tradingActivityPresenter, CandleCache obj) {
        tradingActivityPresenter.quoteSubscriber = obj;
    }

    public static void injectTimerController(TradingActivityPresenter tradingActivityPresenter, PauseResumeHelper obj) {
        tradingActivityPresenter.timerController = obj;
    }

    public static void injectMarketDataService(TradingActivityPresenter tradingActivityPresenter, DemoBonusManager obj) {
        tradingActivityPresenter.marketDataService = obj;
    }

    public static void injectBalanceManager(TradingActivityPresenter tradingActivityPresenter, ConfigRepository obj) {
        tradingActivityPresenter.balanceManager = obj;
    }

    public static void injectSettingsProvider(TradingActivityPresenter tradingActivityPresenter, TimeSlotManager obj) {
        tradingActivityPresenter.settingsProvider = obj;
    }

    public static void injectNetworkMonitor(TradingActivityPresenter tradingActivityPresenter, TradingConfigManager obj) {
        tradingActivityPresenter.networkMonitor = obj;
    }

    /**
     * FilterPreferences, FragmentVisibilityManager, FragmentRouter, AssetChangeNotifier and
     * TradingPreferences are not imported, so they resolve within this package; moving one
     * elsewhere needs an import here.
     */
    public static void injectAnalyticsTracker(TradingActivityPresenter tradingActivityPresenter, FilterPreferences obj) {
        tradingActivityPresenter.analyticsTracker = obj;
    }

    public static void injectFragmentEventBus(TradingActivityPresenter tradingActivityPresenter, FragmentVisibilityManager obj) {
        tradingActivityPresenter.fragmentEventBus = obj;
    }

    public static void injectLoadingState(TradingActivityPresenter tradingActivityPresenter, DeepLinkRouter obj) {
        tradingActivityPresenter.loadingState = obj;
    }

    public static void injectHistoryProvider(TradingActivityPresenter tradingActivityPresenter, FragmentRouter obj) {
        tradingActivityPresenter.historyProvider = obj;
    }

    public static void injectCashierRouter(TradingActivityPresenter tradingActivityPresenter, CashierNavigator2 obj) {
        tradingActivityPresenter.cashierRouter = obj;
    }

    public static void injectSplashRouter(TradingActivityPresenter tradingActivityPresenter, LogoProvider obj) {
        tradingActivityPresenter.splashRouter = obj;
    }

    public static void injectToolbarController(TradingActivityPresenter tradingActivityPresenter, ToolbarMenuController obj) {
        tradingActivityPresenter.toolbarController = obj;
    }

    public static void injectFavoriteAssets(TradingActivityPresenter tradingActivityPresenter, AssetChangeNotifier obj) {
        tradingActivityPresenter.favoriteAssets = obj;
    }

    public static void injectEventLogger(TradingActivityPresenter tradingActivityPresenter, AppAnalytics obj) {
        tradingActivityPresenter.eventLogger = obj;
    }

    public static void injectQuoteProvider(TradingActivityPresenter tradingActivityPresenter, TradingAnalytics obj) {
        tradingActivityPresenter.quoteProvider = obj;
    }

    public static void injectTimeFrameProvider(TradingActivityPresenter tradingActivityPresenter, TradingPreferences obj) {
        tradingActivityPresenter.timeFrameProvider = obj;
    }

    public static void injectTradingSettings(TradingActivityPresenter tradingActivityPresenter, MenuSource obj) {
        tradingActivityPresenter.tradingSettings = obj;
    }

    public static void injectFullscreenController(TradingActivityPresenter tradingActivityPresenter, FullscreenNavigator obj) {
        tradingActivityPresenter.fullscreenController = obj;
    }

    public static void injectTradingModalController(TradingActivityPresenter tradingActivityPresenter, ModalDialogController obj) {
        tradingActivityPresenter.tradingModalController = obj;
    }

    public static void injectTradingState(TradingActivityPresenter tradingActivityPresenter, FeatureToggle obj) {
        tradingActivityPresenter.tradingState = obj;
    }

    public static void injectSessionManager(TradingActivityPresenter tradingActivityPresenter, DealEventDispatcher obj) {
        tradingActivityPresenter.sessionManager = obj;
    }

    /**
     * The methods share no state, so they can run in any order, and each presenter field is
     * written only by its own method here.
     */
    public static void injectPlatformBlocker(TradingActivityPresenter tradingActivityPresenter, PlatformBlockingChecker obj) {
        tradingActivityPresenter.platformBlocker = obj;
    }
}
