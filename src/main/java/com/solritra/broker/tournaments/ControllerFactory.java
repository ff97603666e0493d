package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentDetailsLoader on every get(); nothing is cached here.
 */
public final class ControllerFactory implements dagger.internal.Factory<TournamentDetailsLoader> {
  private final javax.inject.Provider<TournamentsLoader> storeProvider;

  private final javax.inject.Provider<TournamentChangeObserver> dispatcherProvider;

  public ControllerFactory(javax.inject.Provider<TournamentsLoader> storeProvider,
      javax.inject.Provider<TournamentChangeObserver> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ControllerFactory create(javax.inject.Provider<TournamentsLoader> storeProvider,
      javax.inject.Provider<TournamentChangeObserver> dispatcherProvider) {
    return new ControllerFactory(storeProvider, dispatcherProvider);
  }

  @Override
  public TournamentDetailsLoader get() {
    // storeProvider supplies TournamentsLoader, dispatcherProvider supplies
    // TournamentChangeObserver, in constructor order.
    return new TournamentDetailsLoader(storeProvider.get(), dispatcherProvider.get());
  }
}
