/*
 * Supplies a TournamentRepository. get() fetches a TournamentChangeObserver, a ProfileManager, an
 * ApiService and an ErrorHandler from their providers and passes them, with the stored module, to
 * provideTradeOptions. That static method calls module.provideTournamentChangeRepository and turns
 * a null result into NullPointerException. The constructor and create() only store references, and
 * nothing is cached, so every get() builds through the module again.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.ErrorHandler;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.tournaments.TournamentChangeObserver;
import com.solritra.broker.tournaments.TournamentRepository;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TradeOptionsFactory implements Factory<TournamentRepository> {
    private final DependencyModule module;

    /**
     * Supplies the TournamentChangeObserver, the module's first argument.
     */
    private final Provider<TournamentChangeObserver> optionsProvider;

    /**
     * Supplies the ProfileManager, the module's second argument.
     */
    private final Provider<ProfileManager> settingsProvider;

    private final Provider<ApiService> infoProvider;

    private final Provider<ErrorHandler> helperProvider;

    public TradeOptionsFactory(
            DependencyModule module,
            Provider<TournamentChangeObserver> optionsProvider,
            Provider<ProfileManager> settingsProvider,
            Provider<ApiService> infoProvider,
            Provider<ErrorHandler> helperProvider) {
        this.module = module;
        this.optionsProvider = optionsProvider;
        this.settingsProvider = settingsProvider;
        this.infoProvider = infoProvider;
        this.helperProvider = helperProvider;
    }

    public static TradeOptionsFactory create(
            DependencyModule module,
            Provider<TournamentChangeObserver> optionsProvider,
            Provider<ProfileManager> settingsProvider,
            Provider<ApiService> infoProvider,
            Provider<ErrorHandler> helperProvider) {
        return new TradeOptionsFactory(
                module, optionsProvider, settingsProvider, infoProvider, helperProvider);
    }

    /**
     * Static, so it can be called without a factory instance. Parameter order must match the
     * module's: observer, profile manager, API service, then error handler.
     */
    public static TournamentRepository provideTradeOptions(
            DependencyModule module,
            TournamentChangeObserver optionsProvider,
            ProfileManager settingsProvider,
            ApiService infoProvider,
            ErrorHandler helperProvider) {
        return Preconditions.checkNotNull(
                module.provideTournamentChangeRepository(optionsProvider, settingsProvider,
                        infoProvider, helperProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TournamentRepository get() {
        // The four get() calls run left to right before the module is invoked, so a provider that
        // throws stops the build before the module is reached.
        return provideTradeOptions(
                module, optionsProvider.get(), settingsProvider.get(), infoProvider.get(), helperProvider.get());
    }
}
