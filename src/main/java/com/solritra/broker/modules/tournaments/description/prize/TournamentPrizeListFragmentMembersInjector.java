package com.solritra.broker.modules.tournaments.description.prize;

import com.solritra.broker.tournaments.TournamentChangeObserver;
import com.solritra.broker.tournaments.TournamentLeaderboardManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that assign the use case, leaderboard manager and change observer to presenter
 * fields. Call them before the presenter touches those fields.
 */
public final class TournamentPrizeListFragmentMembersInjector
    implements MembersInjector<TournamentPrizeListFragmentPresenter> {
  private final Provider<PrizeListUseCase> registrationViewProvider;
  private final Provider<TournamentLeaderboardManager> prizeCacheProvider;
  private final Provider<TournamentChangeObserver> prizeRepositoryProvider;

  public TournamentPrizeListFragmentMembersInjector(Provider<PrizeListUseCase> registrationViewProvider, Provider<TournamentLeaderboardManager> prizeCacheProvider, Provider<TournamentChangeObserver> prizeRepositoryProvider) {
    this.registrationViewProvider = registrationViewProvider;
    this.prizeCacheProvider = prizeCacheProvider;
    this.prizeRepositoryProvider = prizeRepositoryProvider;
  }

  public static MembersInjector<TournamentPrizeListFragmentPresenter> create(Provider<PrizeListUseCase> registrationViewProvider, Provider<TournamentLeaderboardManager> prizeCacheProvider, Provider<TournamentChangeObserver> prizeRepositoryProvider) {
    return new TournamentPrizeListFragmentMembersInjector(registrationViewProvider, prizeCacheProvider, prizeRepositoryProvider);
  }

  @Override
  public void injectMembers(TournamentPrizeListFragmentPresenter instance) {
    injectUseCase(instance, registrationViewProvider.get());
    injectTournamentLeaderBoardObserver(instance, prizeCacheProvider.get());
    injectTournamentChangeObserver(instance, prizeRepositoryProvider.get());
  }

  public static void injectUseCase(
      TournamentPrizeListFragmentPresenter instance,
      PrizeListUseCase registrationView
  ) {
    instance.useCase = registrationView;
  }

  public static void injectTournamentLeaderBoardObserver(
      TournamentPrizeListFragmentPresenter instance,
      TournamentLeaderboardManager prizeCache
  ) {
    instance.tournamentLeaderBoardObserver = prizeCache;
  }

  public static void injectTournamentChangeObserver(
      TournamentPrizeListFragmentPresenter instance,
      TournamentChangeObserver prizeRepository
  ) {
    instance.tournamentChangeObserver = prizeRepository;
  }
}
