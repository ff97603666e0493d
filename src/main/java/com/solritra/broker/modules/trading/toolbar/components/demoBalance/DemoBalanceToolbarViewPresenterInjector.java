package com.solritra.broker.modules.trading.toolbar.components.demoBalance;

import com.solritra.broker.trading.AccountManager;

import dagger.MembersInjector;

/**
 * The only dependency is an AccountManager, which is stored in accountTypeManager with no checks.
 */
public final class DemoBalanceToolbarViewPresenterInjector
        implements MembersInjector<DemoBalanceToolbarViewPresenter> {

    public static void injectTradingRepository(
            DemoBalanceToolbarViewPresenter instance, AccountManager tradingRepository) {
        instance.accountTypeManager = tradingRepository;
    }
}
