package com.solritra.broker.modules.trading.cfd;

import g.b;

/**
 * Targets MultiplierController. Its only dependency goes into preferences.
 */
public final class CfdDealsHostMembersInjector implements b<MultiplierController> {
    public static void injectTimer(MultiplierController instance, TradingPreferences timer) {
        instance.preferences = timer;
    }
}
