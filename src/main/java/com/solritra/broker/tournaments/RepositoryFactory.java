package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentUsersObserver on every get(), reading serviceProvider each time.
 */
public final class RepositoryFactory implements dagger.internal.Factory<TournamentUsersObserver> {
  private final javax.inject.Provider<TournamentUsersLoader> serviceProvider;

  public RepositoryFactory(javax.inject.Provider<TournamentUsersLoader> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static RepositoryFactory create(javax.inject.Provider<TournamentUsersLoader> serviceProvider) {
    return new RepositoryFactory(serviceProvider);
  }

  @Override
  public TournamentUsersObserver get() {
    return new TournamentUsersObserver(serviceProvider.get());
  }
}
