/*
 * Exposes the component's base URL as a String binding: get() delegates to provideApiUrl, which
 * calls getBaseUrl on every request and throws NullPointerException when it returns null.
 */
package com.solritra.broker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiUrlFactory implements Factory<String> {
    private final AppDependencies component;

    public ApiUrlFactory(AppDependencies component) {
        this.component = component;
    }

    public static ApiUrlFactory create(AppDependencies component) {
        return new ApiUrlFactory(component);
    }

    public static String provideApiUrl(AppDependencies component) {
        return Preconditions.checkNotNull(component.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideApiUrl(component);
    }
}
