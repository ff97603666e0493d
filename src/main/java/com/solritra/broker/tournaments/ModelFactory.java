package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentListLoader on every get() from storeProvider's current value.
 */
public final class ModelFactory implements dagger.internal.Factory<TournamentListLoader> {
  private final javax.inject.Provider<TournamentsLoader> storeProvider;

  public ModelFactory(javax.inject.Provider<TournamentsLoader> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static ModelFactory create(javax.inject.Provider<TournamentsLoader> storeProvider) {
    return new ModelFactory(storeProvider);
  }

  @Override
  public TournamentListLoader get() {
    return new TournamentListLoader(storeProvider.get());
  }
}
