package com.solritra.broker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Supplies the Gson from createStringGson. That is a different module method from the one
 * DateGsonFactory calls, so the two Gson bindings can differ.
 */
public final class GsonSettingsFactory implements Factory<Gson> {
    private final AppDependencies module;

    public GsonSettingsFactory(AppDependencies module) {
        this.module = module;
    }

    public static GsonSettingsFactory create(AppDependencies module) {
        return new GsonSettingsFactory(module);
    }

    public static Gson provideGsonSettings(AppDependencies module) {
        Gson instance = module.createStringGson();
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public Gson get() {
        return provideGsonSettings(module);
    }
}
