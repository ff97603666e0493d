/*
 * Builds a TournamentObserver through module.createTournamentsModule from a TournamentListLoader,
 * an AccountManager and a ServerTimeRequest. get pulls one value from each of the three providers
 * in that order and passes them with the module to provideTournaments. That method rejects a null
 * result with NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.tournaments.TournamentObserver;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.tournaments.TournamentListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TournamentsFactory implements Factory<TournamentObserver> {
  private final AppDependencies module;

  /**
   * Supplies the TournamentListLoader, the first module argument.
   */
  private final Provider<TournamentListLoader> tournamentProvider;

  /**
   * Supplies the AccountManager, the second module argument.
   */
  private final Provider<AccountManager> settingsProvider;

  /**
   * Supplies the ServerTimeRequest, the third module argument.
   */
  private final Provider<ServerTimeRequest> walletProvider;

  public TournamentsFactory(AppDependencies module, Provider<TournamentListLoader> tournamentProvider, Provider<AccountManager> settingsProvider, Provider<ServerTimeRequest> walletProvider) {
    this.module = module;
    this.tournamentProvider = tournamentProvider;
    this.settingsProvider = settingsProvider;
    this.walletProvider = walletProvider;
  }

  public static TournamentsFactory create(AppDependencies module, Provider<TournamentListLoader> tournamentProvider, Provider<AccountManager> settingsProvider, Provider<ServerTimeRequest> walletProvider) {
    return new TournamentsFactory(module, tournamentProvider, settingsProvider, walletProvider);
  }

  public static TournamentObserver provideTournaments(AppDependencies module, TournamentListLoader loader, AccountManager accounts, ServerTimeRequest time) {
    TournamentObserver observer = module.createTournamentsModule(loader, accounts, time);
    Preconditions.checkNotNull(observer, "Cannot return null from a non-@Nullable @Provides method");
    return observer;
  }

  @Override
  public TournamentObserver get() {
    // Arguments are evaluated left to right, so the loader is fetched first and the time request
    // last. A provider that throws stops the build before the module is called.
    return provideTournaments(module, tournamentProvider.get(), settingsProvider.get(), walletProvider.get());
  }
}
