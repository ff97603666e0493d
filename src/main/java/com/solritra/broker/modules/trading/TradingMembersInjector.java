package com.solritra.broker.modules.trading;

import com.solritra.broker.panels.PanelFactory;

import dagger.MembersInjector;

public final class TradingMembersInjector implements MembersInjector<LeftPanelFragment> {
    private final javax.inject.Provider<PanelFactory> panelFactoryProvider;

    public TradingMembersInjector(javax.inject.Provider<PanelFactory> panelFactoryProvider) {
        this.panelFactoryProvider = panelFactoryProvider;
    }

    @Override
    public void injectMembers(LeftPanelFragment instance) {
        injectField(instance, panelFactoryProvider.get());
    }

    /**
     * Assigns the panel factory directly to the fragment field, with no null check.
     */
    public static void injectField(LeftPanelFragment leftPanelFragment, PanelFactory panelFactory) {
        leftPanelFragment.leftPanelProvider = panelFactory;
    }
}
