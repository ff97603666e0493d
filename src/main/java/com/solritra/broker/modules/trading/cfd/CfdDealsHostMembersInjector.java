package com.solritra.broker.modules.trading.cfd;

import dagger.MembersInjector;

/**
 * Targets MultiplierController. Its only dependency goes into preferences.
 */
public final class CfdDealsHostMembersInjector implements MembersInjector<MultiplierController> {
    public static void injectTimer(MultiplierController instance, TradingPreferences timer) {
        instance.preferences = timer;
    }
}
