package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentUsersObserver on every get(), reading serviceProvider each time.
 */
public final class RepositoryFactory implements g.c.c_2<TournamentUsersObserver> {
  private final j.a.a<TournamentUsersLoader> serviceProvider;

  public RepositoryFactory(j.a.a<TournamentUsersLoader> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static RepositoryFactory create(j.a.a<TournamentUsersLoader> serviceProvider) {
    return new RepositoryFactory(serviceProvider);
  }

  @Override
  public TournamentUsersObserver get() {
    return new TournamentUsersObserver(serviceProvider.get());
  }
}
