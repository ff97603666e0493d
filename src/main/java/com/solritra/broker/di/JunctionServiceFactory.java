package com.solritra.broker.di;

import com.solritra.broker.tournaments.TournamentChangeObserver;

import g.c.c_2;
import g.c.d_2;

/**
 * Despite its name, this supplies a TournamentChangeObserver from createTournamentChangeObserver
 * and needs nothing but the module.
 */
public final class JunctionServiceFactory implements c_2<TournamentChangeObserver> {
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
    TournamentChangeObserver observer = module.createTournamentChangeObserver();
    d_2.a(observer, "Cannot return null from a non-@Nullable @Provides method");
    return observer;
  }

  @Override
  public TournamentChangeObserver get() {
    return provideJunctionService(module);
  }
}
