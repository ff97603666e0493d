/*
 * Supplies a DepositToolbarViewPresenter with a cashier navigator, an AccountManager and a
 * tournament rebuy controller through Dagger's MembersInjector contract. Each injectMembers call
 * pulls one value from each of the three providers in turn and writes it with a static helper.
 * Those helpers can also set a field directly without a provider. Provider and helper names differ
 * from the fields they fill, so the assignment line is the reliable guide.
 */
package com.solritra.broker.modules.trading.toolbar.components.deposit;

import com.solritra.broker.modules.cashier.CashierNavigator2;
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController;
import com.solritra.broker.trading.AccountManager;

import dagger.MembersInjector;

public final class DepositToolbarViewPresenterInjector
        implements MembersInjector<DepositToolbarViewPresenter> {
    private final javax.inject.Provider<CashierNavigator2> cashierRouterProvider;
    private final javax.inject.Provider<AccountManager> tradingRepositoryProvider;
    private final javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider;

    public DepositToolbarViewPresenterInjector(javax.inject.Provider<CashierNavigator2> cashierRouterProvider, javax.inject.Provider<AccountManager> tradingRepositoryProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider) {
        this.cashierRouterProvider = cashierRouterProvider;
        this.tradingRepositoryProvider = tradingRepositoryProvider;
        this.tournamentsInteractorProvider = tournamentsInteractorProvider;
    }

    public static dagger.MembersInjector<DepositToolbarViewPresenter> create(javax.inject.Provider<CashierNavigator2> cashierRouterProvider, javax.inject.Provider<AccountManager> tradingRepositoryProvider, javax.inject.Provider<TournamentRebuyFragmentController> tournamentsInteractorProvider) {
        return new DepositToolbarViewPresenterInjector(cashierRouterProvider, tradingRepositoryProvider, tournamentsInteractorProvider);
    }

    /**
     * The order is cashier, account, rebuy. A get that throws stops the sequence, and the
     * remaining fields keep their earlier values, which are null on a fresh presenter.
     */
    @Override
    public void injectMembers(DepositToolbarViewPresenter instance) {
        injectCashierRouter(instance, cashierRouterProvider.get());
        injectTradingRepository(instance, tradingRepositoryProvider.get());
        injectTournamentsInteractor(instance, tournamentsInteractorProvider.get());
    }


    /**
     * The CashierNavigator2 value goes into the field cashierController.
     */
    public static void injectCashierRouter(
            DepositToolbarViewPresenter instance, CashierNavigator2 cashierRouter) {
        instance.cashierController = cashierRouter;
    }

    /**
     * The AccountManager value goes into accountTypeManager.
     */
    public static void injectTradingRepository(
            DepositToolbarViewPresenter instance, AccountManager tradingRepository) {
        instance.accountTypeManager = tradingRepository;
    }

    /**
     * The TournamentRebuyFragmentController value is stored in a field of the same name as its
     * type.
     */
    public static void injectTournamentsInteractor(
            DepositToolbarViewPresenter instance,
            TournamentRebuyFragmentController tournamentsInteractor) {
        instance.tournamentRebuyFragmentController = tournamentsInteractor;
    }
}
