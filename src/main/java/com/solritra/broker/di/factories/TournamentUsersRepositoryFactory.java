/*
 * Supplies TournamentUsersRepository from DependencyModule.provideLeaderBoardRepository, fed by an
 * ApiService, a ProfileManager and an ErrorHandler. The constructor and create only store the
 * providers. get() asks all three on every call and passes their values to the static
 * provideTournamentUsersRepository. That method makes the module call and the null check and can
 * be used without a factory.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.ErrorHandler;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.tournaments.TournamentUsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TournamentUsersRepositoryFactory implements Factory<TournamentUsersRepository> {
    private final DependencyModule module;
    /**
     * The field names do not follow their types: dataProvider yields the ApiService,
     * preferencesProvider the ProfileManager and helperProvider the ErrorHandler.
     */
    private final Provider<ApiService> dataProvider;
    private final Provider<ProfileManager> preferencesProvider;
    private final Provider<ErrorHandler> helperProvider;

    public TournamentUsersRepositoryFactory(DependencyModule module, Provider<ApiService> dataProvider, Provider<ProfileManager> preferencesProvider, Provider<ErrorHandler> helperProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.preferencesProvider = preferencesProvider;
        this.helperProvider = helperProvider;
    }

    public static TournamentUsersRepositoryFactory create(DependencyModule module, Provider<ApiService> dataProvider, Provider<ProfileManager> preferencesProvider, Provider<ErrorHandler> helperProvider) {
        return new TournamentUsersRepositoryFactory(module, dataProvider, preferencesProvider, helperProvider);
    }

    public static TournamentUsersRepository provideTournamentUsersRepository(DependencyModule instance, ApiService data, ProfileManager preferences, ErrorHandler helper) {
        // A null from provideLeaderBoardRepository becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideLeaderBoardRepository(data, preferences, helper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TournamentUsersRepository get() {
        return provideTournamentUsersRepository(module, dataProvider.get(), preferencesProvider.get(), helperProvider.get());
    }
}
