/*
 * Supplies the Gson binding by calling createCommonGson on the held component each time get()
 * runs. Whether one instance is reused depends on the component or on scoping, not on this class.
 */
package com.solritra.broker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonGsonFactory implements Factory<Gson> {
    private final AppDependencies component;

    public CommonGsonFactory(AppDependencies component) {
        this.component = component;
    }

    public static CommonGsonFactory create(AppDependencies component) {
        return new CommonGsonFactory(component);
    }

    /**
     * A null Gson from the component throws NullPointerException here.
     */
    public static Gson provideCommonGson(
            AppDependencies component) {
        return Preconditions.checkNotNull(component.createCommonGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Gson get() {
        return provideCommonGson(component);
    }
}
