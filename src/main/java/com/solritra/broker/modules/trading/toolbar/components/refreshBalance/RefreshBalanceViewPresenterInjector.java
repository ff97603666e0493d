/*
 * Fills five fields of a RefreshBalanceViewPresenter from providers held since construction,
 * following Dagger's MembersInjector contract. Each injectMembers call resolves every provider
 * once, in a fixed order, and assigns the result through a static helper. The helpers can be
 * called directly to set one field without a provider. Most provider and helper names do not match
 * the types they carry or the fields they fill, so read the assignment inside each helper to see
 * which field a dependency reaches.
 */
package com.solritra.broker.modules.trading.toolbar.components.refreshBalance;

import com.solritra.broker.analytics.PaymentAnalytics;
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

public final class RefreshBalanceViewPresenterInjector
        implements MembersInjector<RefreshBalanceViewPresenter> {
    /**
     * Of the five providers, only this one has a name that matches its target field,
     * balanceRepository, which receives a DemoBonusManager.
     */
    private final javax.inject.Provider<DemoBonusManager> balanceRepositoryProvider;
    private final javax.inject.Provider<ProfileManager> tradingRouterProvider;
    private final javax.inject.Provider<ApiService> assetsRepositoryProvider;
    private final javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider;
    private final javax.inject.Provider<PaymentAnalytics> splashRouterProvider;

    /**
     * Stores the providers without calling them and without null checks, so a missing provider
     * surfaces only when injectMembers calls get on it.
     */
    public RefreshBalanceViewPresenterInjector(javax.inject.Provider<DemoBonusManager> balanceRepositoryProvider, javax.inject.Provider<ProfileManager> tradingRouterProvider, javax.inject.Provider<ApiService> assetsRepositoryProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider, javax.inject.Provider<PaymentAnalytics> splashRouterProvider) {
        this.balanceRepositoryProvider = balanceRepositoryProvider;
        this.tradingRouterProvider = tradingRouterProvider;
        this.assetsRepositoryProvider = assetsRepositoryProvider;
        this.tournamentsInteractorProvider = tournamentsInteractorProvider;
        this.splashRouterProvider = splashRouterProvider;
    }

    public static dagger.MembersInjector<RefreshBalanceViewPresenter> create(javax.inject.Provider<DemoBonusManager> balanceRepositoryProvider, javax.inject.Provider<ProfileManager> tradingRouterProvider, javax.inject.Provider<ApiService> assetsRepositoryProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider, javax.inject.Provider<PaymentAnalytics> splashRouterProvider) {
        return new RefreshBalanceViewPresenterInjector(balanceRepositoryProvider, tradingRouterProvider, assetsRepositoryProvider, tournamentsInteractorProvider, splashRouterProvider);
    }

    /**
     * Runs five get calls in declaration order and assigns each value at once. If one throws, the
     * fields before it are already set and the rest keep their previous values.
     */
    @Override
    public void injectMembers(RefreshBalanceViewPresenter instance) {
        injectBalanceRepository(instance, balanceRepositoryProvider.get());
        injectTradingRouter(instance, tradingRouterProvider.get());
        injectAssetsRepository(instance, assetsRepositoryProvider.get());
        injectTournamentsInteractor(instance, tournamentsInteractorProvider.get());
        injectSplashRouter(instance, splashRouterProvider.get());
    }


    /**
     * The DemoBonusManager value is stored in balanceRepository.
     */
    public static void injectBalanceRepository(
            RefreshBalanceViewPresenter instance, DemoBonusManager balanceRepository) {
        instance.balanceRepository = balanceRepository;
    }

    /**
     * The ProfileManager value goes into accountRepository.
     */
    public static void injectTradingRouter(
            RefreshBalanceViewPresenter instance, ProfileManager tradingRouter) {
        instance.accountRepository = tradingRouter;
    }

    /**
     * The ApiService value is stored in the field balanceUpdater.
     */
    public static void injectAssetsRepository(
            RefreshBalanceViewPresenter instance, ApiService assetsRepository) {
        instance.balanceUpdater = assetsRepository;
    }

    /**
     * The rebuy controller goes into tournamentRebuyFragmentController, the field name used for
     * this type across the toolbar presenters.
     */
    public static void injectTournamentsInteractor(
            RefreshBalanceViewPresenter instance,
            TournamentRebuyFragmentController tournamentsInteractor) {
        instance.tournamentRebuyFragmentController = tournamentsInteractor;
    }

    /**
     * The PaymentAnalytics value is stored in the field balanceStore.
     */
    public static void injectSplashRouter(
            RefreshBalanceViewPresenter instance, PaymentAnalytics splashRouter) {
        instance.balanceStore = splashRouter;
    }
}
