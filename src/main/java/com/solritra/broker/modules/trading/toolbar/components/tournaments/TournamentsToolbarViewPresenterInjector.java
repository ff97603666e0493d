package com.solritra.broker.modules.trading.toolbar.components.tournaments;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.tournaments.TournamentDetailsLoader;
import com.solritra.broker.tournaments.TournamentUserPositionNotifier;
import com.solritra.broker.tournaments.TournamentUsersObserver;

import dagger.MembersInjector;

/**
 * Nine static setters, none null-checked. Method names and field names often differ, so each
 * target field is named below.
 */
public final class TournamentsToolbarViewPresenterInjector
        implements MembersInjector<TournamentsToolbarViewPresenter> {

    public static void injectModalRouter(
            TournamentsToolbarViewPresenter instance, ModalDialogController modalRouter) {
        instance.modalController = modalRouter;
    }

    public static void injectFullscreenRouter(
            TournamentsToolbarViewPresenter instance, FullscreenNavigator fullscreenRouter) {
        instance.fullscreenController = fullscreenRouter;
    }

    public static void injectTradingRepository(
            TournamentsToolbarViewPresenter instance, AccountManager tradingRepository) {
        instance.accountTypeManager = tradingRepository;
    }

    public static void injectTournamentRepository(
            TournamentsToolbarViewPresenter instance,
            TournamentUserPositionNotifier tournamentRepository) {
        instance.tournamentUserPositionObserver = tournamentRepository;
    }

    /**
     * The TournamentUsersObserver is stored as leaderBoardRepository, and the
     * TournamentUserPositionNotifier as tournamentUserPositionObserver.
     */
    public static void injectCashierRouter(
            TournamentsToolbarViewPresenter instance, TournamentUsersObserver cashierRouter) {
        instance.leaderBoardRepository = cashierRouter;
    }

    /**
     * The TournamentDetailsLoader becomes tournamentRepository, and the ConfigRepository becomes
     * configLoader.
     */
    public static void injectTournamentTimer(
            TournamentsToolbarViewPresenter instance, TournamentDetailsLoader tournamentTimer) {
        instance.tournamentRepository = tournamentTimer;
    }

    public static void injectLocaleHelper(
            TournamentsToolbarViewPresenter instance, ConfigRepository localeHelper) {
        instance.configLoader = localeHelper;
    }

    /**
     * The CurrencyFormatter is stored as moneyFormatter, the same field name that both rebuy
     * presenter injectors set.
     */
    public static void injectDialogHelper(
            TournamentsToolbarViewPresenter instance, CurrencyFormatter dialogHelper) {
        instance.moneyFormatter = dialogHelper;
    }

    public static void injectTournamentsInteractor(
            TournamentsToolbarViewPresenter instance,
            TournamentRebuyFragmentController tournamentsInteractor) {
        instance.tournamentRebuyFragmentController = tournamentsInteractor;
    }
}
