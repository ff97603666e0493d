package com.solritra.broker.modules.trading;

import com.solritra.broker.panels.PanelFactory;

import g.b;

public final class TradingMembersInjector implements b<LeftPanelFragment> {
    /**
     * Assigns the panel factory directly to the fragment field, with no null check.
     */
    public static void injectField(LeftPanelFragment leftPanelFragment, PanelFactory panelFactory) {
        leftPanelFragment.leftPanelProvider = panelFactory;
    }
}
