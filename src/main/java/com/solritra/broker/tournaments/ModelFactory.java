package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentListLoader on every get() from storeProvider's current value.
 */
public final class ModelFactory implements g.c.c_2<TournamentListLoader> {
  private final j.a.a<TournamentsLoader> storeProvider;

  public ModelFactory(j.a.a<TournamentsLoader> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static ModelFactory create(j.a.a<TournamentsLoader> storeProvider) {
    return new ModelFactory(storeProvider);
  }

  @Override
  public TournamentListLoader get() {
    return new TournamentListLoader(storeProvider.get());
  }
}
