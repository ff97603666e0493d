/*
 * An AppModule whose two overrides build a new FeatureToggleImpl and a new FaqPanelProviderAlt on
 * each call. Neither override keeps a reference, so repeated calls return separate objects.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.panels.FaqPanelProviderAlt;
import com.solritra.broker.panels.PanelFactory;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.options.FeatureToggleImpl;

public final class BrokerModule extends AppModule {

    @Override
    public FeatureToggle createFeatureToggle() {
        return new FeatureToggleImpl();
    }

    @Override
    public PanelFactory createPanelFactory() {
        return new FaqPanelProviderAlt();
    }
}
