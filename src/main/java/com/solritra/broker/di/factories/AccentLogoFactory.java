/*
 * Produces a Drawable for injection by handing a Context to AppModule.createAccentLogo. get()
 * pulls the Context from its provider and defers to the static provideAccentLogo, which does the
 * null check.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Same shape as AnimatedLogoFactory, but it calls AppModule.createAccentLogo instead of
 * createAnimatedLogo to produce its Drawable.
 */
public final class AccentLogoFactory implements Factory<Drawable> {
    private final AppModule module;
    /**
     * Read on every get() rather than at construction, so building the factory never asks for a
     * Context.
     */
    private final Provider<Context> contextProvider;

    public AccentLogoFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AccentLogoFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AccentLogoFactory(module, contextProvider);
    }

    /**
     * A null from createAccentLogo throws NullPointerException.
     */
    public static Drawable provideAccentLogo(AppModule instance, Context context) {
        return Preconditions.checkNotNull(instance.createAccentLogo(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Drawable get() {
        // No Drawable is kept between calls, and each get() asks the module for its result again.
        return provideAccentLogo(module, contextProvider.get());
    }
}
