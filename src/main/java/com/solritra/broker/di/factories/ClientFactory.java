/*
 * Supplies a FeatureToggle from AppModule.createFeatureToggle, which needs no inputs, so the
 * factory holds only the module and get delegates straight to provideClient.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.options.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<FeatureToggle> {
    private final AppModule module;

    public ClientFactory(AppModule module) {
        this.module = module;
    }

    public static ClientFactory create(AppModule module) {
        return new ClientFactory(module);
    }

    public static FeatureToggle provideClient(AppModule instance) {
        // A null toggle from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createFeatureToggle(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FeatureToggle get() {
        return provideClient(module);
    }
}
