/*
 * get forwards to provideTournamentChangeObserver, which returns the module's result after a null
 * check. The static method can also be called on its own with just the module.
 */
package com.solritra.broker.di;

import com.solritra.broker.tournaments.TournamentChangeObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TournamentChangeObserver from createTournamentChangeObserver
 * and needs nothing but the module.
 */
public final class TournamentChangeObserverFactory implements Factory<TournamentChangeObserver> {
  private final AppDependencies module;

  public TournamentChangeObserverFactory(AppDependencies module) {
    this.module = module;
  }

  public static TournamentChangeObserverFactory create(AppDependencies module) {
    return new TournamentChangeObserverFactory(module);
  }

  public static TournamentChangeObserver provideTournamentChangeObserver(AppDependencies module) {
    TournamentChangeObserver observer = module.createTournamentChangeObserver();
    // A null observer makes this throw NullPointerException with the message rather than reach
    // callers.
    Preconditions.checkNotNull(observer, "Cannot return null from a non-@Nullable @Provides method");
    return observer;
  }

  @Override
  public TournamentChangeObserver get() {
    // No caching here: each call invokes createTournamentChangeObserver again.
    return provideTournamentChangeObserver(module);
  }
}
