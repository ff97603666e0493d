/*
 * Fills the three injectable fields of a TournamentPrizeListFragmentPresenter from Dagger
 * providers. create wraps the providers in an injector, and injectMembers resolves each provider
 * and hands the instance to a static setter. The field tournamentLeaderBoardObserver receives a
 * TournamentLeaderboardManager. The setters assign the fields directly, so those fields must be
 * visible from this package.
 */
package com.solritra.broker.modules.tournaments.description.prize;

import com.solritra.broker.tournaments.TournamentChangeObserver;
import com.solritra.broker.tournaments.TournamentLeaderboardManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TournamentPrizeListFragmentMembersInjector
    implements MembersInjector<TournamentPrizeListFragmentPresenter> {
  /**
   * The providers are only held here; scope decides whether repeated get() calls return the same
   * instance.
   */
  private final Provider<PrizeListUseCase> useCaseProvider;
  private final Provider<TournamentLeaderboardManager> tournamentLeaderBoardObserverProvider;
  private final Provider<TournamentChangeObserver> tournamentChangeObserverProvider;

  public TournamentPrizeListFragmentMembersInjector(Provider<PrizeListUseCase> useCaseProvider, Provider<TournamentLeaderboardManager> tournamentLeaderBoardObserverProvider, Provider<TournamentChangeObserver> tournamentChangeObserverProvider) {
    this.useCaseProvider = useCaseProvider;
    this.tournamentLeaderBoardObserverProvider = tournamentLeaderBoardObserverProvider;
    this.tournamentChangeObserverProvider = tournamentChangeObserverProvider;
  }

  public static MembersInjector<TournamentPrizeListFragmentPresenter> create(Provider<PrizeListUseCase> useCaseProvider, Provider<TournamentLeaderboardManager> tournamentLeaderBoardObserverProvider, Provider<TournamentChangeObserver> tournamentChangeObserverProvider) {
    return new TournamentPrizeListFragmentMembersInjector(useCaseProvider, tournamentLeaderBoardObserverProvider, tournamentChangeObserverProvider);
  }

  @Override
  public void injectMembers(TournamentPrizeListFragmentPresenter instance) {
    // The use case is resolved first, then the leaderboard manager, then the change observer, each
    // exactly once per call.
    injectUseCase(instance, useCaseProvider.get());
    injectTournamentLeaderBoardObserver(instance, tournamentLeaderBoardObserverProvider.get());
    injectTournamentChangeObserver(instance, tournamentChangeObserverProvider.get());
  }

  /**
   * Each static setter can be used alone to set one field without resolving the other providers.
   */
  public static void injectUseCase(
      TournamentPrizeListFragmentPresenter instance,
      PrizeListUseCase useCase
  ) {
    instance.useCase = useCase;
  }

  public static void injectTournamentLeaderBoardObserver(
      TournamentPrizeListFragmentPresenter instance,
      TournamentLeaderboardManager tournamentLeaderBoardObserver
  ) {
    instance.tournamentLeaderBoardObserver = tournamentLeaderBoardObserver;
  }

  public static void injectTournamentChangeObserver(
      TournamentPrizeListFragmentPresenter instance,
      TournamentChangeObserver tournamentChangeObserver
  ) {
    instance.tournamentChangeObserver = tournamentChangeObserver;
  }
}
