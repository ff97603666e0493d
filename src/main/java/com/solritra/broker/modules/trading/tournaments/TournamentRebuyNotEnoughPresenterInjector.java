package com.solritra.broker.modules.trading.tournaments;

import com.solritra.broker.helpers.CurrencyFormatter;

import dagger.MembersInjector;

/**
 * Only two dependencies are set: the rebuy controller and the CurrencyFormatter, kept as
 * moneyFormatter.
 */
public final class TournamentRebuyNotEnoughPresenterInjector
        implements MembersInjector<TournamentRebuyNotEnoughPresenter> {

    public static void injectTournamentsInteractor(
            TournamentRebuyNotEnoughPresenter instance,
            TournamentRebuyFragmentController tournamentsInteractor) {
        instance.tournamentRebuyFragmentController = tournamentsInteractor;
    }

    public static void injectDialogHelper(
            TournamentRebuyNotEnoughPresenter instance, CurrencyFormatter dialogHelper) {
        instance.moneyFormatter = dialogHelper;
    }
}
