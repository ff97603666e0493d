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
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.trading.ServerTimeRequest;

import dagger.MembersInjector;

/**
 * Static setters that write straight into the presenter's fields, so those fields must stay
 * visible from this package. Nothing is null-checked, and each call overwrites the field's earlier
 * value.
 */
public final class TradingToolbarFragmentPresenterInjector
        implements MembersInjector<TradingToolbarFragmentPresenter> {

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
            TradingToolbarFragmentPresenter instance, AssetManager2 timerHelper) {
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
