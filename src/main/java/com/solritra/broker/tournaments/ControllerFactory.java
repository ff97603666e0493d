package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentDetailsLoader on every get(); nothing is cached here.
 */
public final class ControllerFactory implements g.c.c_2<TournamentDetailsLoader> {
  private final j.a.a<TournamentsLoader> storeProvider;

  private final j.a.a<TournamentChangeObserver> dispatcherProvider;

  public ControllerFactory(j.a.a<TournamentsLoader> storeProvider,
      j.a.a<TournamentChangeObserver> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ControllerFactory create(j.a.a<TournamentsLoader> storeProvider,
      j.a.a<TournamentChangeObserver> dispatcherProvider) {
    return new ControllerFactory(storeProvider, dispatcherProvider);
  }

  @Override
  public TournamentDetailsLoader get() {
    // storeProvider supplies TournamentsLoader, dispatcherProvider supplies
    // TournamentChangeObserver, in constructor order.
    return new TournamentDetailsLoader(storeProvider.get(), dispatcherProvider.get());
  }
}
