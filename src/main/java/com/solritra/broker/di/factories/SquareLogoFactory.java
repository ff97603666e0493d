/*
 * Supplies a Drawable by passing a Context, fetched from its provider on each get(), to
 * module.createSquareLogo. The constructor and create() only store references, and no Drawable is
 * cached, so each get() calls the module anew.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SquareLogoFactory implements Factory<Drawable> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public SquareLogoFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SquareLogoFactory create(AppModule module,
                                          Provider<Context> contextProvider) {
        return new SquareLogoFactory(module, contextProvider);
    }

    public static Drawable provideSquareLogo(AppModule module, Context contextProvider) {
        // A null Drawable from the module throws NullPointerException with the message below
        // instead of being returned.
        return Preconditions.checkNotNull(
                module.createSquareLogo(contextProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Drawable get() {
        return provideSquareLogo(module, contextProvider.get());
    }
}
