package com.solritra.broker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Supplies the Gson from createStringGson. That is a different module method from the one
 * DateGsonFactory calls, so the two Gson bindings can differ.
 */
public final class StringGsonFactory implements Factory<Gson> {
    private final AppDependencies module;

    public StringGsonFactory(AppDependencies module) {
        this.module = module;
    }

    public static StringGsonFactory create(AppDependencies module) {
        return new StringGsonFactory(module);
    }

    public static Gson provideStringGson(AppDependencies module) {
        Gson instance = module.createStringGson();
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public Gson get() {
        return provideStringGson(module);
    }
}
