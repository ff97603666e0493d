/*
 * Sets LeftPanelFragment's leftPanelProvider field after the fragment exists. The PanelFactory
 * either comes from the stored provider on each injectMembers call or is passed directly to the
 * static method.
 */
package com.solritra.broker.modules.trading;

import com.solritra.broker.panels.PanelFactory;

import dagger.MembersInjector;

public final class LeftPanelFragmentMembersInjector implements MembersInjector<LeftPanelFragment> {
    private final javax.inject.Provider<PanelFactory> panelFactoryProvider;

    public LeftPanelFragmentMembersInjector(javax.inject.Provider<PanelFactory> panelFactoryProvider) {
        this.panelFactoryProvider = panelFactoryProvider;
    }

    @Override
    public void injectMembers(LeftPanelFragment instance) {
        // The provider is read once per call, so each fragment gets whatever the provider returns
        // at that moment.
        injectLeftPanelProvider(instance, panelFactoryProvider.get());
    }

    /**
     * Assigns the panel factory directly to the fragment field, with no null check.
     */
    public static void injectLeftPanelProvider(LeftPanelFragment leftPanelFragment, PanelFactory panelFactory) {
        // The field must stay non-private for this assignment to compile from another class.
        leftPanelFragment.leftPanelProvider = panelFactory;
    }
}
