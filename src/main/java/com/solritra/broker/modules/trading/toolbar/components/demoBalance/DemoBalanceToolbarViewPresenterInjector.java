/*
 * Sets the single AccountManager dependency of a DemoBalanceToolbarViewPresenter. The one provider
 * is read on every injectMembers call, and its value goes into the field accountTypeManager.
 */
package com.solritra.broker.modules.trading.toolbar.components.demoBalance;

import com.solritra.broker.trading.AccountManager;

import dagger.MembersInjector;

public final class DemoBalanceToolbarViewPresenterInjector
        implements MembersInjector<DemoBalanceToolbarViewPresenter> {
    private final javax.inject.Provider<AccountManager> tradingRepositoryProvider;

    public DemoBalanceToolbarViewPresenterInjector(javax.inject.Provider<AccountManager> tradingRepositoryProvider) {
        this.tradingRepositoryProvider = tradingRepositoryProvider;
    }

    public static dagger.MembersInjector<DemoBalanceToolbarViewPresenter> create(javax.inject.Provider<AccountManager> tradingRepositoryProvider) {
        return new DemoBalanceToolbarViewPresenterInjector(tradingRepositoryProvider);
    }

    @Override
    public void injectMembers(DemoBalanceToolbarViewPresenter instance) {
        injectTradingRepository(instance, tradingRepositoryProvider.get());
    }


    /**
     * Can be called without a provider to set the field directly. It stores the argument with no
     * null check and overwrites any earlier value.
     */
    public static void injectTradingRepository(
            DemoBalanceToolbarViewPresenter instance, AccountManager tradingRepository) {
        instance.accountTypeManager = tradingRepository;
    }
}
