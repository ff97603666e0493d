package com.solritra.broker.modules.trading.panel.components.presents;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.tournaments.TournamentPresentListenerRegistry;
import com.solritra.broker.tournaments.TournamentPresentsLoader;

/**
 * Each static method assigns one dependency to a presenter field and checks nothing for null. The
 * names do not match the fields: injectPresentsStore sets tournamentPresentsObserver,
 * injectPresentsSource sets tournamentPresentRepository, and injectCommonStore sets preferences.
 */
public final class PresentsPanelPresenterInjector implements dagger.MembersInjector<PresentsPanelViewPresenter> {
  public static void injectCommonStore(PresentsPanelViewPresenter instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresentsSource(PresentsPanelViewPresenter instance,
      TournamentPresentsLoader tournamentPresentRepository) {
    instance.tournamentPresentRepository = tournamentPresentRepository;
  }

  public static void injectUserSession(PresentsPanelViewPresenter instance,
      TradingConfigManager tradingConfigManager) {
    instance.tradingToolConfig = tradingConfigManager;
  }

  public static void injectPresentsStore(PresentsPanelViewPresenter instance, TournamentPresentListenerRegistry tournamentPresentsObserver) {
    instance.tournamentPresentsObserver = tournamentPresentsObserver;
  }
}
