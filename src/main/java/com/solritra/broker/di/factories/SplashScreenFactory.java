/*
 * Supplies a LogoProvider. get() draws one value from each of four providers and forwards them,
 * with the stored module, to the static provideSplashScreen. The constructor and create() only
 * store references, so the drawables and the int are not requested until get() runs.
 */
package com.solritra.broker.di.factories;

import android.graphics.drawable.Drawable;

import com.solritra.broker.modules.splash.LogoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds LogoProvider from three drawables and an int through module.createLogoProvider. No
 * instance is kept between calls.
 */
public final class SplashScreenFactory implements Factory<LogoProvider> {
    private final AppModule module;

    /**
     * The three Drawable providers share one type, so they are told apart only by position.
     * Swapping two of them at construction would still compile.
     */
    private final Provider<Drawable> logoProvider;

    private final Provider<Drawable> backgroundProvider;

    private final Provider<Drawable> iconProvider;

    /**
     * Its Integer is unboxed to int when get() calls provideSplashScreen, so a null from this
     * provider throws NullPointerException there.
     */
    private final Provider<Integer> durationProvider;

    public SplashScreenFactory(
            AppModule module,
            Provider<Drawable> logoProvider,
            Provider<Drawable> backgroundProvider,
            Provider<Drawable> iconProvider,
            Provider<Integer> durationProvider) {
        this.module = module;
        this.logoProvider = logoProvider;
        this.backgroundProvider = backgroundProvider;
        this.iconProvider = iconProvider;
        this.durationProvider = durationProvider;
    }

    public static SplashScreenFactory create(
            AppModule module,
            Provider<Drawable> logoProvider,
            Provider<Drawable> backgroundProvider,
            Provider<Drawable> iconProvider,
            Provider<Integer> durationProvider) {
        return new SplashScreenFactory(module, logoProvider, backgroundProvider, iconProvider,
                durationProvider);
    }

    public static LogoProvider provideSplashScreen(
            AppModule module,
            Drawable logoProvider,
            Drawable backgroundProvider,
            Drawable iconProvider,
            int durationProvider) {
        // Arguments reach createLogoProvider in the same order they were received, and a null
        // result is rejected.
        return Preconditions.checkNotNull(
                module.createLogoProvider(logoProvider, backgroundProvider, iconProvider,
                        durationProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LogoProvider get() {
        return provideSplashScreen(module, logoProvider.get(), backgroundProvider.get(),
                iconProvider.get(), durationProvider.get());
    }
}
