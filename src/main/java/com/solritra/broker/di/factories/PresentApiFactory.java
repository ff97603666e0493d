/*
 * Adapts DependencyModule.provideTournamentPresentLoader to Dagger's Factory interface, so a
 * TournamentPresentApi is built from an ApiService and a ProfileManager. It can be built on demand
 * through get() or directly through the static providePresentApi. get() resolves both providers
 * and hands them to providePresentApi, the only place here where the module is called and its
 * result checked.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.tournaments.TournamentPresentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a TournamentPresentApi by delegating to
 * DependencyModule.provideTournamentPresentLoader. Nothing is cached here, so each get() runs the
 * module method again.
 */
public final class PresentApiFactory implements Factory<TournamentPresentApi> {
    private final DependencyModule module;
    /**
     * Holds the constructor's mProvider argument, which supplies the ApiService passed on as the
     * client.
     */
    private final Provider<ApiService> dataProvider;
    private final Provider<ProfileManager> preferencesProvider;

    public PresentApiFactory(DependencyModule module, Provider<ApiService> mProvider, Provider<ProfileManager> preferencesProvider) {
        this.module = module;
        this.dataProvider = mProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static PresentApiFactory create(DependencyModule module, Provider<ApiService> mProvider, Provider<ProfileManager> preferencesProvider) {
        return new PresentApiFactory(module, mProvider, preferencesProvider);
    }

    public static TournamentPresentApi providePresentApi(DependencyModule instance, ApiService client, ProfileManager preferences) {
        // If the module returns null, this throws NullPointerException with this message rather
        // than returning null.
        return Preconditions.checkNotNull(instance.provideTournamentPresentLoader(client, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TournamentPresentApi get() {
        // Both providers are queried on every call, ApiService first, then ProfileManager.
        return providePresentApi(module, dataProvider.get(), preferencesProvider.get());
    }
}
