package com.solritra.broker.modules.trading.cfd;

import dagger.MembersInjector;

/**
 * Targets MultiplierController. Its only dependency goes into preferences.
 */
public final class CfdDealsHostMembersInjector implements MembersInjector<MultiplierController> {
    private final javax.inject.Provider<TradingPreferences> timerProvider;

    public CfdDealsHostMembersInjector(javax.inject.Provider<TradingPreferences> timerProvider) {
        this.timerProvider = timerProvider;
    }

    public static dagger.MembersInjector<MultiplierController> create(javax.inject.Provider<TradingPreferences> timerProvider) {
        return new CfdDealsHostMembersInjector(timerProvider);
    }

    @Override
    public void injectMembers(MultiplierController instance) {
        injectTimer(instance, timerProvider.get());
    }

    public static void injectTimer(MultiplierController instance, TradingPreferences timer) {
        instance.preferences = timer;
    }
}
