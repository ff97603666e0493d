/*
 * Supplies the Gson from the module's createDateGson, needing only the module; StringGsonFactory
 * supplies another Gson through createStringGson.
 */
package com.solritra.broker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class DateGsonFactory implements Factory<Gson> {
    private final AppDependencies module;

    public DateGsonFactory(AppDependencies module) {
        this.module = module;
    }

    public static DateGsonFactory create(AppDependencies module) {
        return new DateGsonFactory(module);
    }

    public static Gson provideDateGson(AppDependencies module) {
        Gson instance = module.createDateGson();
        // Turns a null Gson from createDateGson into a NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public Gson get() {
        return provideDateGson(module);
    }
}
