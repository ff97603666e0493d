package com.solritra.broker.modules.tournaments;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController;
import com.solritra.broker.trading.ConfigRepository;

/**
 * Static setters that write dependencies straight into the presenter's package-visible fields.
 * Each one must run before the presenter reads the field it fills.
 */
public final class TournamentFinishFragmentMembersInjector
    implements g.b<TournamentFinishFragmentPresenter> {
  public static void injectTradingModalRouter(
      TournamentFinishFragmentPresenter instance,
      ModalDialogController tradingModalRouter
  ) {
    instance.modalDialogController = tradingModalRouter;
  }

  public static void injectTournamentRepository(
      TournamentFinishFragmentPresenter instance,
      ConfigRepository tournamentRepository
  ) {
    instance.configRepository = tournamentRepository;
  }

  public static void injectAppPreferences(
      TournamentFinishFragmentPresenter instance,
      CurrencyFormatter appPreferences
  ) {
    instance.moneyFormatter = appPreferences;
  }
}
