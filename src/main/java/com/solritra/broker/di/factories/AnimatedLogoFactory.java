/*
 * Lets the logo Drawable be requested through the Provider interface: each get fetches a Context
 * and hands it to provideAnimatedLogo.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Drawable from AppModule.createAnimatedLogo. It differs from AccentLogoFactory only
 * in the module method it calls.
 */
public final class AnimatedLogoFactory implements Factory<Drawable> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AnimatedLogoFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AnimatedLogoFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AnimatedLogoFactory(module, contextProvider);
    }

    public static Drawable provideAnimatedLogo(AppModule instance, Context context) {
        // A null Drawable from the module is rejected here with a NullPointerException rather than
        // passed on.
        return Preconditions.checkNotNull(instance.createAnimatedLogo(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Drawable get() {
        // The Context provider is asked again on every call, so each request for the Drawable does
        // a new lookup.
        return provideAnimatedLogo(module, contextProvider.get());
    }
}
