package com.solritra.broker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Supplies the Gson from createDateGson. Each get() asks the module again, so reuse depends on
 * that method.
 */
public final class GsonFactory3 implements Factory<Gson> {
    private final AppDependencies module;

    public GsonFactory3(AppDependencies module) {
        this.module = module;
    }

    public static GsonFactory3 create(AppDependencies module) {
        return new GsonFactory3(module);
    }

    public static Gson provideGson(AppDependencies module) {
        Gson instance = module.createDateGson();
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
