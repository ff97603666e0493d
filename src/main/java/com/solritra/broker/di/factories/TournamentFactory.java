/*
 * Builds a TournamentRebuyFragmentController from a ConfigRepository and a ModalDialogController
 * through DependencyModule.provideTournamentTradingPresenter. get asks the config provider first,
 * then the modal provider. It hands both to the static provideTournament, which null-checks the
 * module's result.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController;
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController;
import com.solritra.broker.trading.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TournamentFactory implements Factory<TournamentRebuyFragmentController> {
    private final DependencyModule module;
    /**
     * Yields the ConfigRepository passed to the module as its first argument.
     */
    private final Provider<ConfigRepository> preferencesProvider;
    /**
     * Yields the ModalDialogController the module receives second.
     */
    private final Provider<ModalDialogController> modalProvider;

    public TournamentFactory(DependencyModule module, Provider<ConfigRepository> preferencesProvider, Provider<ModalDialogController> modalProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.modalProvider = modalProvider;
    }

    public static TournamentFactory create(DependencyModule module, Provider<ConfigRepository> preferencesProvider, Provider<ModalDialogController> modalProvider) {
        return new TournamentFactory(module, preferencesProvider, modalProvider);
    }

    public static TournamentRebuyFragmentController provideTournament(DependencyModule instance, ConfigRepository preferences, ModalDialogController modal) {
        return Preconditions.checkNotNull(instance.provideTournamentTradingPresenter(preferences, modal), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TournamentRebuyFragmentController get() {
        // Both providers are queried on every call, and no result is kept between calls.
        return provideTournament(module, preferencesProvider.get(), modalProvider.get());
    }
}
