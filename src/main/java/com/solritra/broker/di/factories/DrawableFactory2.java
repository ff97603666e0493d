package com.solritra.broker.di.factories;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a Drawable from module.createSquareLogo with a Context. Nothing is cached, so every
 * get() calls the module again.
 */
public final class DrawableFactory2 implements Factory<Drawable> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public DrawableFactory2(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DrawableFactory2 create(AppModule module,
                                          Provider<Context> contextProvider) {
        return new DrawableFactory2(module, contextProvider);
    }

    /**
     * A null drawable from the module throws NullPointerException with the message below.
     */
    public static Drawable provideDrawable(AppModule module, Context contextProvider) {
        return Preconditions.checkNotNull(
                module.createSquareLogo(contextProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Drawable get() {
        return provideDrawable(module, contextProvider.get());
    }
}
