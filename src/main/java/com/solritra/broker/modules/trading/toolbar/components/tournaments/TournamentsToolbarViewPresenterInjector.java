/*
 * Injects nine dependencies into an existing TournamentsToolbarViewPresenter through Dagger's
 * MembersInjector contract. The providers are captured at construction and left unresolved. Each
 * injectMembers call asks every provider for one value, in declaration order, and passes it to a
 * static helper that performs one field write. Provider and helper names rarely match the target
 * field, and two of them cross over: injectTournamentRepository fills
 * tournamentUserPositionObserver, while injectTournamentTimer fills the field named
 * tournamentRepository. Follow the assignment in each helper, not its name, when tracing a
 * dependency.
 */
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
 * Keeps only final provider references, so a single injector can be reused across presenter
 * instances without carrying values from one to the next.
 */
public final class TournamentsToolbarViewPresenterInjector
        implements MembersInjector<TournamentsToolbarViewPresenter> {
    private final javax.inject.Provider<ModalDialogController> modalRouterProvider;
    private final javax.inject.Provider<FullscreenNavigator> fullscreenRouterProvider;
    private final javax.inject.Provider<AccountManager> tradingRepositoryProvider;
    private final javax.inject.Provider<TournamentUserPositionNotifier> tournamentRepositoryProvider;
    /**
     * Despite the cashier name, this provider supplies a TournamentUsersObserver, which ends up in
     * leaderBoardRepository.
     */
    private final javax.inject.Provider<TournamentUsersObserver> cashierRouterProvider;
    /**
     * This provider supplies a TournamentDetailsLoader, which is written to the presenter field
     * tournamentRepository.
     */
    private final javax.inject.Provider<TournamentDetailsLoader> tournamentTimerProvider;
    private final javax.inject.Provider<ConfigRepository> localeHelperProvider;
    private final javax.inject.Provider<CurrencyFormatter> dialogHelperProvider;
    private final javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider;

    /**
     * Only assigns the nine references. No provider is called here, so construction cannot fail
     * because of a dependency.
     */
    public TournamentsToolbarViewPresenterInjector(javax.inject.Provider<ModalDialogController> modalRouterProvider, javax.inject.Provider<FullscreenNavigator> fullscreenRouterProvider, javax.inject.Provider<AccountManager> tradingRepositoryProvider, javax.inject.Provider<TournamentUserPositionNotifier> tournamentRepositoryProvider, javax.inject.Provider<TournamentUsersObserver> cashierRouterProvider, javax.inject.Provider<TournamentDetailsLoader> tournamentTimerProvider, javax.inject.Provider<ConfigRepository> localeHelperProvider, javax.inject.Provider<CurrencyFormatter> dialogHelperProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider) {
        this.modalRouterProvider = modalRouterProvider;
        this.fullscreenRouterProvider = fullscreenRouterProvider;
        this.tradingRepositoryProvider = tradingRepositoryProvider;
        this.tournamentRepositoryProvider = tournamentRepositoryProvider;
        this.cashierRouterProvider = cashierRouterProvider;
        this.tournamentTimerProvider = tournamentTimerProvider;
        this.localeHelperProvider = localeHelperProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.tournamentsInteractorProvider = tournamentsInteractorProvider;
    }

    /**
     * Static factory returning a new injector typed as MembersInjector, with the same result as
     * calling the constructor.
     */
    public static dagger.MembersInjector<TournamentsToolbarViewPresenter> create(javax.inject.Provider<ModalDialogController> modalRouterProvider, javax.inject.Provider<FullscreenNavigator> fullscreenRouterProvider, javax.inject.Provider<AccountManager> tradingRepositoryProvider, javax.inject.Provider<TournamentUserPositionNotifier> tournamentRepositoryProvider, javax.inject.Provider<TournamentUsersObserver> cashierRouterProvider, javax.inject.Provider<TournamentDetailsLoader> tournamentTimerProvider, javax.inject.Provider<ConfigRepository> localeHelperProvider, javax.inject.Provider<CurrencyFormatter> dialogHelperProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider) {
        return new TournamentsToolbarViewPresenterInjector(modalRouterProvider, fullscreenRouterProvider, tradingRepositoryProvider, tournamentRepositoryProvider, cashierRouterProvider, tournamentTimerProvider, localeHelperProvider, dialogHelperProvider, tournamentsInteractorProvider);
    }

    /**
     * Nine get calls run in the listed order, each value assigned before the next get. A throwing
     * get leaves every later field at its previous value, and a repeat call overwrites all nine
     * fields.
     */
    @Override
    public void injectMembers(TournamentsToolbarViewPresenter instance) {
        injectModalRouter(instance, modalRouterProvider.get());
        injectFullscreenRouter(instance, fullscreenRouterProvider.get());
        injectTradingRepository(instance, tradingRepositoryProvider.get());
        injectTournamentRepository(instance, tournamentRepositoryProvider.get());
        injectCashierRouter(instance, cashierRouterProvider.get());
        injectTournamentTimer(instance, tournamentTimerProvider.get());
        injectLocaleHelper(instance, localeHelperProvider.get());
        injectDialogHelper(instance, dialogHelperProvider.get());
        injectTournamentsInteractor(instance, tournamentsInteractorProvider.get());
    }


    /**
     * The ModalDialogController value is stored as modalController.
     */
    public static void injectModalRouter(
            TournamentsToolbarViewPresenter instance, ModalDialogController modalRouter) {
        instance.modalController = modalRouter;
    }

    /**
     * The FullscreenNavigator value is stored as fullscreenController.
     */
    public static void injectFullscreenRouter(
            TournamentsToolbarViewPresenter instance, FullscreenNavigator fullscreenRouter) {
        instance.fullscreenController = fullscreenRouter;
    }

    /**
     * The AccountManager value is stored as accountTypeManager.
     */
    public static void injectTradingRepository(
            TournamentsToolbarViewPresenter instance, AccountManager tradingRepository) {
        instance.accountTypeManager = tradingRepository;
    }

    /**
     * Writes tournamentUserPositionObserver with a TournamentUserPositionNotifier, not the field
     * named tournamentRepository.
     */
    public static void injectTournamentRepository(
            TournamentsToolbarViewPresenter instance,
            TournamentUserPositionNotifier tournamentRepository) {
        instance.tournamentUserPositionObserver = tournamentRepository;
    }

    /**
     * The TournamentUsersObserver value is written to leaderBoardRepository.
     */
    public static void injectCashierRouter(
            TournamentsToolbarViewPresenter instance, TournamentUsersObserver cashierRouter) {
        instance.leaderBoardRepository = cashierRouter;
    }

    /**
     * The TournamentDetailsLoader value is written to the field named tournamentRepository.
     */
    public static void injectTournamentTimer(
            TournamentsToolbarViewPresenter instance, TournamentDetailsLoader tournamentTimer) {
        instance.tournamentRepository = tournamentTimer;
    }

    /**
     * The ConfigRepository value is stored as configLoader.
     */
    public static void injectLocaleHelper(
            TournamentsToolbarViewPresenter instance, ConfigRepository localeHelper) {
        instance.configLoader = localeHelper;
    }

    /**
     * The CurrencyFormatter value is stored as moneyFormatter.
     */
    public static void injectDialogHelper(
            TournamentsToolbarViewPresenter instance, CurrencyFormatter dialogHelper) {
        instance.moneyFormatter = dialogHelper;
    }

    /**
     * The rebuy controller is stored as tournamentRebuyFragmentController.
     */
    public static void injectTournamentsInteractor(
            TournamentsToolbarViewPresenter instance,
            TournamentRebuyFragmentController tournamentsInteractor) {
        instance.tournamentRebuyFragmentController = tournamentsInteractor;
    }
}
