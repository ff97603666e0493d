/*
 * Builds the AssetsTabsController that AssetsPanelFactory takes, using MetaGroupPreferences and
 * DependencyModule.provideAssetsMetaGroupRepository. get reads the preferences provider and
 * delegates to the static provideState.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsTabsController;
import com.solritra.broker.modules.v2.trading.assets.metagroups.MetaGroupPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StateFactory implements Factory<AssetsTabsController> {
    private final DependencyModule module;
    /**
     * Yields the MetaGroupPreferences handed to the module as its only argument.
     */
    private final Provider<MetaGroupPreferences> stateProvider;

    public StateFactory(DependencyModule module, Provider<MetaGroupPreferences> stateProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
    }

    public static StateFactory create(DependencyModule module, Provider<MetaGroupPreferences> stateProvider) {
        return new StateFactory(module, stateProvider);
    }

    public static AssetsTabsController provideState(DependencyModule instance, MetaGroupPreferences state) {
        // A null controller from the module becomes a NullPointerException here instead of
        // reaching callers.
        return Preconditions.checkNotNull(instance.provideAssetsMetaGroupRepository(state), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AssetsTabsController get() {
        return provideState(module, stateProvider.get());
    }
}
