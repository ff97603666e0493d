package com.solritra.broker.modules.presents;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.modules.trading.FragmentVisibilityManager;
import com.solritra.broker.tournaments.TournamentPresentListenerRegistry;
import com.solritra.broker.tournaments.TournamentPresentsLoader;

/**
 * Static field setters for PresentsListFragmentPresenter. The setter names do not match the fields
 * they set: injectTradingRepository sets leftPanelController and injectCommonHelper sets
 * preferences. Choose a setter by the field it assigns, not by its name.
 */
public final class PresentsListFragmentPresenter_MembersInjector implements g.b<PresentsListFragmentPresenter> {
  public static void injectTradingRepository(PresentsListFragmentPresenter instance,
      FragmentVisibilityManager leftPanelController) {
    instance.leftPanelController = leftPanelController;
  }

  public static void injectPresentsStore(PresentsListFragmentPresenter instance,
      TournamentPresentsLoader tournamentPresentRepository) {
    instance.tournamentPresentRepository = tournamentPresentRepository;
  }

  public static void injectPresentsSource(PresentsListFragmentPresenter instance,
      TournamentPresentListenerRegistry tournamentPresentsObserver) {
    instance.tournamentPresentsObserver = tournamentPresentsObserver;
  }

  public static void injectResourceHelper(PresentsListFragmentPresenter instance,
      CurrencyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }

  public static void injectCommonHelper(PresentsListFragmentPresenter instance,
      AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
