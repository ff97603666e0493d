/*
 * Supplies ConnectionManager from the component's createNetworkStatus, called again on each get().
 * checkNotNull rethrows a null result as a NullPointerException with the fixed message.
 */
package com.solritra.broker.di;

import com.solritra.broker.net.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigHolderFactory implements Factory<ConnectionManager> {
    private final AppDependencies component;

    public ConfigHolderFactory(AppDependencies component) {
        this.component = component;
    }

    public static ConfigHolderFactory create(AppDependencies component) {
        return new ConfigHolderFactory(component);
    }

    /**
     * Needs no providers, so its only input is the component passed in.
     */
    public static ConnectionManager provideConfigHolder(
            AppDependencies component) {
        return Preconditions.checkNotNull(component.createNetworkStatus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConnectionManager get() {
        return provideConfigHolder(component);
    }
}
