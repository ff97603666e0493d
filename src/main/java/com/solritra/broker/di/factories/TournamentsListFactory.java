/*
 * Builds a TournamentFinishWatcher from a ServerTimeRequest, an AccountManager and a
 * TournamentObserver through DependencyModule.provideTournamentsPresenter. Each get queries the
 * three providers in that order and passes the values to the static provideTournamentsList. Its
 * null check turns a null result from the module into a NullPointerException.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.tournaments.TournamentFinishWatcher;
import com.solritra.broker.modules.tournaments.TournamentObserver;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.ServerTimeRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TournamentsListFactory implements Factory<TournamentFinishWatcher> {
    private final DependencyModule module;
    /**
     * Yields the ServerTimeRequest, passed first to the module.
     */
    private final Provider<ServerTimeRequest> walletProvider;
    /**
     * Yields the AccountManager, passed second.
     */
    private final Provider<AccountManager> settingsProvider;
    /**
     * Yields the TournamentObserver, passed third.
     */
    private final Provider<TournamentObserver> tournamentProvider;

    public TournamentsListFactory(DependencyModule module, Provider<ServerTimeRequest> walletProvider, Provider<AccountManager> settingsProvider, Provider<TournamentObserver> tournamentProvider) {
        this.module = module;
        this.walletProvider = walletProvider;
        this.settingsProvider = settingsProvider;
        this.tournamentProvider = tournamentProvider;
    }

    public static TournamentsListFactory create(DependencyModule module, Provider<ServerTimeRequest> walletProvider, Provider<AccountManager> settingsProvider, Provider<TournamentObserver> tournamentProvider) {
        return new TournamentsListFactory(module, walletProvider, settingsProvider, tournamentProvider);
    }

    public static TournamentFinishWatcher provideTournamentsList(DependencyModule instance, ServerTimeRequest wallet, AccountManager settings, TournamentObserver tournament) {
        // The three parameter types differ, so misordered arguments would not compile.
        return Preconditions.checkNotNull(instance.provideTournamentsPresenter(wallet, settings, tournament), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TournamentFinishWatcher get() {
        // A new module call happens on every get; nothing is cached.
        return provideTournamentsList(module, walletProvider.get(), settingsProvider.get(), tournamentProvider.get());
    }
}
