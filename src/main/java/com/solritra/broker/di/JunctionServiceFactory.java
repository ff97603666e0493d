package com.solritra.broker.di;

import com.solritra.broker.tournaments.TournamentChangeObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, this supplies a TournamentChangeObserver from createTournamentChangeObserver
 * and needs nothing but the module.
 */
public final class JunctionServiceFactory implements Factory<TournamentChangeObserver> {
  private final AppDependencies module;

  public JunctionServiceFactory(AppDependencies module) {
    this.module = module;
  }

  public static JunctionServiceFactory create(AppDependencies module) {
    return new JunctionServiceFactory(module);
  }

  /**
   * Static entry point that needs only the module and no provider wiring.
   */
  public static TournamentChangeObserver provideJunctionService(AppDependencies module) {
    TournamentChangeObserver observer = module.createJ1Module();
    Preconditions.checkNotNull(observer, "Cannot return null from a non-@Nullable @Provides method");
    return observer;
  }

  @Override
  public TournamentChangeObserver get() {
    return provideJunctionService(module);
  }
}
