/*
 * Supplies ApiUrlStorage by calling getApiSettings on the held component each time get() runs. A
 * null result becomes a NullPointerException with the fixed message, and nothing is cached in this
 * class.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.ApiUrlStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceHelperFactory implements Factory<ApiUrlStorage> {
    private final AppDependencies component;

    public PreferenceHelperFactory(AppDependencies component) {
        this.component = component;
    }

    public static PreferenceHelperFactory create(AppDependencies component) {
        return new PreferenceHelperFactory(component);
    }

    /**
     * The graph can use this without a factory instance.
     */
    public static ApiUrlStorage providePreferenceHelper(
            AppDependencies component) {
        return Preconditions.checkNotNull(component.getApiSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiUrlStorage get() {
        return providePreferenceHelper(component);
    }
}
