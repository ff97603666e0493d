/*
 * Supplies the support menu items from a module method that takes no arguments, so the factory
 * keeps only the module and get delegates to provideSupportFeature.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.support.BettySupportMenuItems;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportFeatureFactory implements Factory<BettySupportMenuItems> {
    private final DependencyModule module;

    public SupportFeatureFactory(DependencyModule module) {
        this.module = module;
    }

    public static SupportFeatureFactory create(DependencyModule module) {
        return new SupportFeatureFactory(module);
    }

    public static BettySupportMenuItems provideSupportFeature(DependencyModule instance) {
        // Each call asks the module again; a null result throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideBettySupportMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BettySupportMenuItems get() {
        return provideSupportFeature(module);
    }
}
