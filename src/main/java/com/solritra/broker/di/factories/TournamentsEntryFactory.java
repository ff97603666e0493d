/*
 * Supplies a TournamentDetailLoader by passing one TournamentDetailsLoader to
 * DependencyModule.provideTournamentSummaryUseCase. The two types differ by one letter: the
 * provider yields TournamentDetailsLoader from the tournaments package, and the factory returns
 * TournamentDetailLoader from modules.tournaments.details.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.tournaments.details.TournamentDetailLoader;
import com.solritra.broker.tournaments.TournamentDetailsLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TournamentsEntryFactory implements Factory<TournamentDetailLoader> {
    private final DependencyModule module;
    /**
     * Queried on every get; its value is the module's only argument.
     */
    private final Provider<TournamentDetailsLoader> detailsProvider;

    public TournamentsEntryFactory(DependencyModule module, Provider<TournamentDetailsLoader> detailsProvider) {
        this.module = module;
        this.detailsProvider = detailsProvider;
    }

    public static TournamentsEntryFactory create(DependencyModule module, Provider<TournamentDetailsLoader> detailsProvider) {
        return new TournamentsEntryFactory(module, detailsProvider);
    }

    public static TournamentDetailLoader provideTournamentsEntry(DependencyModule instance, TournamentDetailsLoader t) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideTournamentSummaryUseCase(t), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TournamentDetailLoader get() {
        return provideTournamentsEntry(module, detailsProvider.get());
    }
}
