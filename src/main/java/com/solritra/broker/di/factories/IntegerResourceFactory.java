/*
 * Supplies an Integer by passing a Context to module.createBrandYellowColor. get() fetches the
 * Context on each call, and the module is consulted every time.
 */
package com.solritra.broker.di.factories;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IntegerResourceFactory implements Factory<Integer> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public IntegerResourceFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static IntegerResourceFactory create(AppModule module,
                                                Provider<Context> contextProvider) {
        return new IntegerResourceFactory(module, contextProvider);
    }

    /**
     * There is no null check here, because the module returns a primitive int.
     */
    public static int provideIntegerResource(AppModule module, Context contextProvider) {
        return module.createBrandYellowColor(contextProvider);
    }

    @Override
    public Integer get() {
        // The int result is autoboxed to Integer to satisfy Factory<Integer>.
        return provideIntegerResource(module, contextProvider.get());
    }
}
