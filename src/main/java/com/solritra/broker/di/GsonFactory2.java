package com.solritra.broker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson from createCommonGson. Every get() asks the component again, so this factory never
 * caches an instance.
 */
public final class GsonFactory2 implements Factory<Gson> {
    private final AppDependencies component;

    public GsonFactory2(AppDependencies component) {
        this.component = component;
    }

    public static GsonFactory2 create(AppDependencies component) {
        return new GsonFactory2(component);
    }

    public static Gson provideGson(
            AppDependencies component) {
        return Preconditions.checkNotNull(component.createCommonGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Gson get() {
        return provideGson(component);
    }
}
