/*
 * Supplies TournamentPresentsLoader by passing the TournamentPresentApi from its provider to
 * DependencyModule.provideTournamentPresentCache. The API is fetched again on each get(). The
 * static providePresentsLoader makes the call and the null check, so it can be used without a
 * factory instance.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.tournaments.TournamentPresentApi;
import com.solritra.broker.tournaments.TournamentPresentsLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresentsLoaderFactory implements Factory<TournamentPresentsLoader> {
    private final DependencyModule module;
    private final Provider<TournamentPresentApi> modelProvider;

    public PresentsLoaderFactory(DependencyModule module, Provider<TournamentPresentApi> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static PresentsLoaderFactory create(DependencyModule module, Provider<TournamentPresentApi> modelProvider) {
        return new PresentsLoaderFactory(module, modelProvider);
    }

    public static TournamentPresentsLoader providePresentsLoader(DependencyModule instance, TournamentPresentApi model) {
        // Throws a NullPointerException with this message when the module returns null, rather
        // than letting null enter the graph.
        return Preconditions.checkNotNull(instance.provideTournamentPresentCache(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TournamentPresentsLoader get() {
        return providePresentsLoader(module, modelProvider.get());
    }
}
