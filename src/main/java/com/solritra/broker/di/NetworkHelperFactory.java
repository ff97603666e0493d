/*
 * Supplies SoftUpdateStorage from the component's createSoftUpdateSettings, called again on each
 * get() and not stored here.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.SoftUpdateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkHelperFactory implements Factory<SoftUpdateStorage> {
    private final AppDependencies component;

    public NetworkHelperFactory(AppDependencies component) {
        this.component = component;
    }

    public static NetworkHelperFactory create(AppDependencies component) {
        return new NetworkHelperFactory(component);
    }

    /**
     * A null result from createSoftUpdateSettings is reported as a NullPointerException with the
     * fixed message; otherwise the instance is returned unchanged.
     */
    public static SoftUpdateStorage provideNetworkHelper(
            AppDependencies component) {
        return Preconditions.checkNotNull(component.createSoftUpdateSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SoftUpdateStorage get() {
        return provideNetworkHelper(component);
    }
}
