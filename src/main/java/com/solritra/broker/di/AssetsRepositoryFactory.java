/*
 * Supplies MetaGroupPreferences by calling the module's createMetagroupsStore, which needs no
 * other dependencies, so only the module is held.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.v2.trading.assets.metagroups.MetaGroupPreferences;

import dagger.internal.Factory;

public final class AssetsRepositoryFactory implements Factory<MetaGroupPreferences> {
    private final AppDependencies module;

    public AssetsRepositoryFactory(AppDependencies module) {
        this.module = module;
    }

    public static AssetsRepositoryFactory create(AppDependencies module) {
        return new AssetsRepositoryFactory(module);
    }

    public static MetaGroupPreferences provideMetaGroupPreferences(AppDependencies module) {
        MetaGroupPreferences instance = module.createMetagroupsStore();
        // A null from createMetagroupsStore becomes a NullPointerException with this message
        // instead of a null binding.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public MetaGroupPreferences get() {
        // Each call goes back to the module; nothing is cached here.
        return provideMetaGroupPreferences(module);
    }
}
