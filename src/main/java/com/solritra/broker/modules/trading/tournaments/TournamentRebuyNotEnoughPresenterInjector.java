/*
 * Gives a TournamentRebuyNotEnoughPresenter its rebuy controller and CurrencyFormatter through
 * Dagger's MembersInjector contract. Both providers are kept from construction and resolved again
 * on every injectMembers call. The static helpers perform the plain field writes.
 */
package com.solritra.broker.modules.trading.tournaments;

import com.solritra.broker.helpers.CurrencyFormatter;

import dagger.MembersInjector;

public final class TournamentRebuyNotEnoughPresenterInjector
        implements MembersInjector<TournamentRebuyNotEnoughPresenter> {
    private final javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider;
    private final javax.inject.Provider<CurrencyFormatter> dialogHelperProvider;

    public TournamentRebuyNotEnoughPresenterInjector(javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider, javax.inject.Provider<CurrencyFormatter> dialogHelperProvider) {
        this.tournamentsInteractorProvider = tournamentsInteractorProvider;
        this.dialogHelperProvider = dialogHelperProvider;
    }

    public static dagger.MembersInjector<TournamentRebuyNotEnoughPresenter> create(javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider, javax.inject.Provider<CurrencyFormatter> dialogHelperProvider) {
        return new TournamentRebuyNotEnoughPresenterInjector(tournamentsInteractorProvider, dialogHelperProvider);
    }

    /**
     * The controller is set before the formatter. If the controller's get throws, the formatter
     * field is left untouched.
     */
    @Override
    public void injectMembers(TournamentRebuyNotEnoughPresenter instance) {
        injectTournamentsInteractor(instance, tournamentsInteractorProvider.get());
        injectDialogHelper(instance, dialogHelperProvider.get());
    }


    /**
     * Stores the controller in tournamentRebuyFragmentController without a null check.
     */
    public static void injectTournamentsInteractor(
            TournamentRebuyNotEnoughPresenter instance,
            TournamentRebuyFragmentController tournamentsInteractor) {
        instance.tournamentRebuyFragmentController = tournamentsInteractor;
    }

    /**
     * Stores the CurrencyFormatter in moneyFormatter, overwriting any earlier value.
     */
    public static void injectDialogHelper(
            TournamentRebuyNotEnoughPresenter instance, CurrencyFormatter dialogHelper) {
        instance.moneyFormatter = dialogHelper;
    }
}
