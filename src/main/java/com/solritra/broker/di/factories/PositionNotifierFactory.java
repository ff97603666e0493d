/*
 * Builds a TournamentUserPositionNotifier from a PhoenixService. get() fetches the service from
 * clientProvider and hands it to the static providePositionNotifier, which calls
 * DependencyModule.providePhoenixRepository and rejects a null result with NullPointerException.
 * The static method can also be called directly when a PhoenixService is already resolved.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.tournaments.TournamentUserPositionNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds TournamentUserPositionNotifier via providePhoenixRepository from a PhoenixService.
 */
public final class PositionNotifierFactory implements Factory<TournamentUserPositionNotifier> {
    private final DependencyModule module;
    /**
     * Not read until get(), so constructing the factory does not request a PhoenixService.
     */
    private final Provider<PhoenixService> clientProvider;

    public PositionNotifierFactory(DependencyModule module, Provider<PhoenixService> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static PositionNotifierFactory create(DependencyModule module, Provider<PhoenixService> clientProvider) {
        return new PositionNotifierFactory(module, clientProvider);
    }

    public static TournamentUserPositionNotifier providePositionNotifier(DependencyModule instance, PhoenixService client) {
        // The module method named providePhoenixRepository is what yields the notifier, so a
        // change to its return type breaks this factory.
        return Preconditions.checkNotNull(instance.providePhoenixRepository(client), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TournamentUserPositionNotifier get() {
        // The PhoenixService is requested on each call. Whether callers share one instance depends
        // on how it is bound.
        return providePositionNotifier(module, clientProvider.get());
    }
}
