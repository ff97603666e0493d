/*
 * Exposes the component's Context as a binding by calling getContext on each get(). A null Context
 * is rejected with NullPointerException instead of being handed to dependents.
 */
package com.solritra.broker.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppDependencies component;

    public ContextFactory(AppDependencies component) {
        this.component = component;
    }

    public static ContextFactory create(AppDependencies component) {
        return new ContextFactory(component);
    }

    /**
     * Takes no other inputs, so it returns whatever Context the component holds.
     */
    public static Context provideContext(AppDependencies component) {
        return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(component);
    }
}
