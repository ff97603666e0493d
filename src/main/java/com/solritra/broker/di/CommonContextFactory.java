/*
 * Supplies AppPreferences by calling the held component's createCommonSettings on every get(),
 * with no caching in this class. A null from the component becomes a NullPointerException with the
 * fixed non-@Nullable message.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.common.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonContextFactory implements Factory<AppPreferences> {
    private final AppDependencies component;

    public CommonContextFactory(AppDependencies component) {
        this.component = component;
    }

    public static CommonContextFactory create(AppDependencies component) {
        return new CommonContextFactory(component);
    }

    /**
     * Static entry point the graph can call with just the component.
     */
    public static AppPreferences provideCommonContext(
            AppDependencies component) {
        return Preconditions.checkNotNull(component.createCommonSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppPreferences get() {
        return provideCommonContext(component);
    }
}
