/*
 * Supplies a TournamentRebuyCostPresenter with a rebuy controller, an ApiService, a ProfileManager
 * and a CurrencyFormatter via Dagger's MembersInjector contract. Providers are stored at
 * construction. injectMembers resolves each one once per call and writes it through a static
 * helper, and those helpers can also be used on their own to set a single field. The helper names
 * follow the providers, while the fields carry different names.
 */
package com.solritra.broker.modules.trading.tournaments;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

public final class TournamentRebuyCostPresenterInjector
        implements MembersInjector<TournamentRebuyCostPresenter> {
    private final javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider;
    private final javax.inject.Provider<ApiService> assetsRepositoryProvider;
    private final javax.inject.Provider<ProfileManager> tradingRouterProvider;
    private final javax.inject.Provider<CurrencyFormatter> dialogHelperProvider;

    /**
     * Only stores the four providers, with no null checks, so a missing one fails only when
     * injectMembers calls its get.
     */
    public TournamentRebuyCostPresenterInjector(javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider, javax.inject.Provider<ApiService> assetsRepositoryProvider, javax.inject.Provider<ProfileManager> tradingRouterProvider, javax.inject.Provider<CurrencyFormatter> dialogHelperProvider) {
        this.tournamentsInteractorProvider = tournamentsInteractorProvider;
        this.assetsRepositoryProvider = assetsRepositoryProvider;
        this.tradingRouterProvider = tradingRouterProvider;
        this.dialogHelperProvider = dialogHelperProvider;
    }

    public static dagger.MembersInjector<TournamentRebuyCostPresenter> create(javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider, javax.inject.Provider<ApiService> assetsRepositoryProvider, javax.inject.Provider<ProfileManager> tradingRouterProvider, javax.inject.Provider<CurrencyFormatter> dialogHelperProvider) {
        return new TournamentRebuyCostPresenterInjector(tournamentsInteractorProvider, assetsRepositoryProvider, tradingRouterProvider, dialogHelperProvider);
    }

    /**
     * Resolves the four providers in declaration order. A throwing get stops the sequence with the
     * earlier fields already assigned.
     */
    @Override
    public void injectMembers(TournamentRebuyCostPresenter instance) {
        injectTournamentsInteractor(instance, tournamentsInteractorProvider.get());
        injectAssetsRepository(instance, assetsRepositoryProvider.get());
        injectTradingRouter(instance, tradingRouterProvider.get());
        injectDialogHelper(instance, dialogHelperProvider.get());
    }


    /**
     * The rebuy controller goes into tournamentRebuyFragmentController.
     */
    public static void injectTournamentsInteractor(
            TournamentRebuyCostPresenter instance,
            TournamentRebuyFragmentController tournamentsInteractor) {
        instance.tournamentRebuyFragmentController = tournamentsInteractor;
    }

    /**
     * The ApiService value is stored in the field apiService.
     */
    public static void injectAssetsRepository(
            TournamentRebuyCostPresenter instance, ApiService assetsRepository) {
        instance.apiService = assetsRepository;
    }

    /**
     * The ProfileManager value is stored in the field authManager.
     */
    public static void injectTradingRouter(
            TournamentRebuyCostPresenter instance, ProfileManager tradingRouter) {
        instance.authManager = tradingRouter;
    }

    /**
     * The CurrencyFormatter value is stored in moneyFormatter.
     */
    public static void injectDialogHelper(
            TournamentRebuyCostPresenter instance, CurrencyFormatter dialogHelper) {
        instance.moneyFormatter = dialogHelper;
    }
}
