package com.solritra.broker.modules.tournaments.description.prize;

import com.solritra.broker.tournaments.TournamentChangeObserver;
import com.solritra.broker.tournaments.TournamentLeaderboardManager;

/**
 * Static setters that assign the use case, leaderboard manager and change observer to presenter
 * fields. Call them before the presenter touches those fields.
 */
public final class TournamentPrizeListFragmentMembersInjector
    implements g.b<TournamentPrizeListFragmentPresenter> {
  public static void injectRegistrationView(
      TournamentPrizeListFragmentPresenter instance,
      PrizeListUseCase registrationView
  ) {
    instance.useCase = registrationView;
  }

  public static void injectPrizeCache(
      TournamentPrizeListFragmentPresenter instance,
      TournamentLeaderboardManager prizeCache
  ) {
    instance.leaderBoardObserver = prizeCache;
  }

  public static void injectPrizeRepository(
      TournamentPrizeListFragmentPresenter instance,
      TournamentChangeObserver prizeRepository
  ) {
    instance.changeObserver = prizeRepository;
  }
}
