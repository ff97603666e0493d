/*
 * Provides a StringTransform by calling AppModule.createEmailModifier: get() delegates to the
 * static provideEmailModifier, which null-checks the result.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.trading.StringTransform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies StringTransform from AppModule.createEmailModifier, which needs no dependencies.
 */
public final class EmailModifierFactory implements Factory<StringTransform> {
    /**
     * This is the only state. It is set once in the constructor, and each get() calls into it
     * again, so nothing is cached here.
     */
    private final AppModule module;

    public EmailModifierFactory(AppModule module) {
        this.module = module;
    }

    public static EmailModifierFactory create(AppModule module) {
        return new EmailModifierFactory(module);
    }

    /**
     * Rejects a null module result with NullPointerException.
     */
    public static StringTransform provideEmailModifier(AppModule instance) {
        return Preconditions.checkNotNull(instance.createEmailModifier(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StringTransform get() {
        return provideEmailModifier(module);
    }
}
