/*
 * Dagger members injector for MultiplierController with a single provider. injectMembers fetches a
 * TradingPreferences and writes it into the controller's preferences field.
 */
package com.solritra.broker.modules.trading.cfd;

import dagger.MembersInjector;

/**
 * Targets MultiplierController. Its only dependency goes into preferences.
 */
public final class MultiplierControllerMembersInjector implements MembersInjector<MultiplierController> {
    private final javax.inject.Provider<TradingPreferences> timerProvider;

    public MultiplierControllerMembersInjector(javax.inject.Provider<TradingPreferences> timerProvider) {
        this.timerProvider = timerProvider;
    }

    public static dagger.MembersInjector<MultiplierController> create(javax.inject.Provider<TradingPreferences> timerProvider) {
        return new MultiplierControllerMembersInjector(timerProvider);
    }

    @Override
    public void injectMembers(MultiplierController instance) {
        // One get() per injection; calling injectMembers again replaces the field with whatever
        // the provider returns then.
        injectPreferences(instance, timerProvider.get());
    }

    public static void injectPreferences(MultiplierController instance, TradingPreferences timer) {
        instance.preferences = timer;
    }
}
