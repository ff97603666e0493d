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
 * Static setters that write straight into the presenter's fields, so those fields must stay
 * visible from this package. Nothing is null-checked, and each call overwrites the field's earlier
 * value.
 */
public final class TradingToolbarFragmentPresenterInjector
        implements MembersInjector<TradingToolbarFragmentPresenter> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ServerTimeRequest> balanceRepositoryProvider;
    private final javax.inject.Provider<AccountManager> tradingRepositoryProvider;
    private final javax.inject.Provider<AssetManager> timerHelperProvider;
    private final javax.inject.Provider<TradingConfigManager> preferencesProvider;
    private final javax.inject.Provider<TournamentDetailLoader> tournamentsRouterProvider;
    private final javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider;
    private final javax.inject.Provider<TradingAnalytics> assetsRepositoryProvider;
    private final javax.inject.Provider<AppAnalytics> splashRouterProvider;
    private final javax.inject.Provider<AssetChangeNotifier> tradingRouterProvider;
    private final javax.inject.Provider<FullscreenNavigator> fullscreenRouterProvider;

    public TradingToolbarFragmentPresenterInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerTimeRequest> balanceRepositoryProvider, javax.inject.Provider<AccountManager> tradingRepositoryProvider, javax.inject.Provider<AssetManager> timerHelperProvider, javax.inject.Provider<TradingConfigManager> preferencesProvider, javax.inject.Provider<TournamentDetailLoader> tournamentsRouterProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider, javax.inject.Provider<TradingAnalytics> assetsRepositoryProvider, javax.inject.Provider<AppAnalytics> splashRouterProvider, javax.inject.Provider<AssetChangeNotifier> tradingRouterProvider, javax.inject.Provider<FullscreenNavigator> fullscreenRouterProvider) {
        this.contextProvider = contextProvider;
        this.balanceRepositoryProvider = balanceRepositoryProvider;
        this.tradingRepositoryProvider = tradingRepositoryProvider;
        this.timerHelperProvider = timerHelperProvider;
        this.preferencesProvider = preferencesProvider;
        this.tournamentsRouterProvider = tournamentsRouterProvider;
        this.tournamentsInteractorProvider = tournamentsInteractorProvider;
        this.assetsRepositoryProvider = assetsRepositoryProvider;
        this.splashRouterProvider = splashRouterProvider;
        this.tradingRouterProvider = tradingRouterProvider;
        this.fullscreenRouterProvider = fullscreenRouterProvider;
    }

    public static dagger.MembersInjector<TradingToolbarFragmentPresenter> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerTimeRequest> balanceRepositoryProvider, javax.inject.Provider<AccountManager> tradingRepositoryProvider, javax.inject.Provider<AssetManager> timerHelperProvider, javax.inject.Provider<TradingConfigManager> preferencesProvider, javax.inject.Provider<TournamentDetailLoader> tournamentsRouterProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider, javax.inject.Provider<TradingAnalytics> assetsRepositoryProvider, javax.inject.Provider<AppAnalytics> splashRouterProvider, javax.inject.Provider<AssetChangeNotifier> tradingRouterProvider, javax.inject.Provider<FullscreenNavigator> fullscreenRouterProvider) {
        return new TradingToolbarFragmentPresenterInjector(contextProvider, balanceRepositoryProvider, tradingRepositoryProvider, timerHelperProvider, preferencesProvider, tournamentsRouterProvider, tournamentsInteractorProvider, assetsRepositoryProvider, splashRouterProvider, tradingRouterProvider, fullscreenRouterProvider);
    }

    @Override
    public void injectMembers(TradingToolbarFragmentPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectBalanceRepository(instance, balanceRepositoryProvider.get());
        injectTradingRepository(instance, tradingRepositoryProvider.get());
        injectTimerHelper(instance, timerHelperProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectTournamentsRouter(instance, tournamentsRouterProvider.get());
        injectTournamentsInteractor(instance, tournamentsInteractorProvider.get());
        injectAssetsRepository(instance, assetsRepositoryProvider.get());
        injectSplashRouter(instance, splashRouterProvider.get());
        injectTradingRouter(instance, tradingRouterProvider.get());
        injectFullscreenRouter(instance, fullscreenRouterProvider.get());
    }


    public static void injectContext(TradingToolbarFragmentPresenter instance, Context context) {
        instance.context = context;
    }

    /**
     * Method and parameter names do not follow the target fields here; read each body to see which
     * field receives which type. This one sets navigator.
     */
    public static void injectBalanceRepository(
            TradingToolbarFragmentPresenter instance, ServerTimeRequest balanceRepository) {
        instance.navigator = balanceRepository;
    }

    public static void injectTradingRepository(
            TradingToolbarFragmentPresenter instance, AccountManager tradingRepository) {
        instance.accountTypeManager = tradingRepository;
    }

    public static void injectTimerHelper(
            TradingToolbarFragmentPresenter instance, AssetManager timerHelper) {
        instance.tabManager = timerHelper;
    }

    public static void injectPreferences(
            TradingToolbarFragmentPresenter instance, TradingConfigManager preferences) {
        instance.toolbarHelper = preferences;
    }

    public static void injectTournamentsRouter(
            TradingToolbarFragmentPresenter instance, TournamentDetailLoader tournamentsRouter) {
        instance.tournamentUseCase = tournamentsRouter;
    }

    public static void injectTournamentsInteractor(
            TradingToolbarFragmentPresenter instance,
            TournamentRebuyFragmentController tournamentsInteractor) {
        instance.tournamentRebuyFragmentController = tournamentsInteractor;
    }

    public static void injectAssetsRepository(
            TradingToolbarFragmentPresenter instance, TradingAnalytics assetsRepository) {
        instance.tradingAnalytics = assetsRepository;
    }

    public static void injectSplashRouter(
            TradingToolbarFragmentPresenter instance, AppAnalytics splashRouter) {
        instance.appAnalytics = splashRouter;
    }

    /**
     * The AssetChangeNotifier goes into assetsToolbarController, the same field name and type that
     * the assets and menu toolbar injectors set.
     */
    public static void injectTradingRouter(
            TradingToolbarFragmentPresenter instance, AssetChangeNotifier tradingRouter) {
        instance.assetsToolbarController = tradingRouter;
    }

    /**
     * The FullscreenNavigator ends up in fullScreenController, with a capital S; the tournaments
     * toolbar injector writes a field spelled fullscreenController.
     */
    public static void injectFullscreenRouter(
            TradingToolbarFragmentPresenter instance, FullscreenNavigator fullscreenRouter) {
        instance.fullScreenController = fullscreenRouter;
    }
}
