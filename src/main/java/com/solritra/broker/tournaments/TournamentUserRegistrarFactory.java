/*
 * Dagger factory wiring TournamentUserRegistrar to the TournamentsLoader provider given at
 * construction.
 */
package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentUserRegistrar on every get() from storeProvider's current value.
 */
public final class TournamentUserRegistrarFactory implements dagger.internal.Factory<TournamentUserRegistrar> {
  private final javax.inject.Provider<TournamentsLoader> storeProvider;

  public TournamentUserRegistrarFactory(javax.inject.Provider<TournamentsLoader> storeProvider) {
    this.storeProvider = storeProvider;
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static TournamentUserRegistrarFactory create(javax.inject.Provider<TournamentsLoader> storeProvider) {
    return new TournamentUserRegistrarFactory(storeProvider);
  }

  @Override
  public TournamentUserRegistrar get() {
    // Whether registrars share one TournamentsLoader depends on storeProvider.
    return new TournamentUserRegistrar(storeProvider.get());
  }
}
