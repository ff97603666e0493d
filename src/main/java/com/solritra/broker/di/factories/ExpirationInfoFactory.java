/*
 * Supplies a TournamentsRepository. get() fetches an ApiService and an ErrorHandler from their
 * providers and passes them, with the stored module, to provideExpirationInfo, which calls
 * module.provideTournamentApiRepository. The constructor and create() only store references, and
 * nothing is cached, so each get() produces a fresh call to the module.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.ErrorHandler;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.tournaments.TournamentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExpirationInfoFactory implements Factory<TournamentsRepository> {
    private final DependencyModule module;

    private final Provider<ApiService> infoProvider;

    private final Provider<ErrorHandler> helperProvider;

    public ExpirationInfoFactory(
            DependencyModule module,
            Provider<ApiService> infoProvider,
            Provider<ErrorHandler> helperProvider) {
        this.module = module;
        this.infoProvider = infoProvider;
        this.helperProvider = helperProvider;
    }

    public static ExpirationInfoFactory create(
            DependencyModule module,
            Provider<ApiService> infoProvider,
            Provider<ErrorHandler> helperProvider) {
        return new ExpirationInfoFactory(module, infoProvider, helperProvider);
    }

    public static TournamentsRepository provideExpirationInfo(
            DependencyModule module, ApiService infoProvider, ErrorHandler helperProvider) {
        // A null repository from the module throws NullPointerException rather than being
        // returned.
        return Preconditions.checkNotNull(
                module.provideTournamentApiRepository(infoProvider, helperProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TournamentsRepository get() {
        // ApiService is fetched before ErrorHandler, matching the module's parameter order.
        return provideExpirationInfo(module, infoProvider.get(), helperProvider.get());
    }
}
