package com.solritra.broker.di;

import com.solritra.broker.errors.AppInitializer;

import dagger.internal.Factory;

/**
 * Supplies the AppInitializer returned by createAppInitializer. get() asks the module on every call
 * and holds no instance itself.
 */
public final class StorageFactory implements Factory<AppInitializer> {
    private final AppDependencies module;

    public StorageFactory(AppDependencies module) {
        this.module = module;
    }

    public static StorageFactory create(AppDependencies module) {
        return new StorageFactory(module);
    }

    public static AppInitializer provideStorage(AppDependencies module) {
        AppInitializer instance = module.createAppInitializer();
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public AppInitializer get() {
        return provideStorage(module);
    }
}
