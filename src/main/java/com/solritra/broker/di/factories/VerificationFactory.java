/*
 * Supplies a PinEntryListener. get() fetches a PageSelectionNotifier from its provider and passes
 * it, with the stored module, to provideVerification. That method calls the module first, then
 * returns the notifier it was given, null-checked and cast to PinEntryListener.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.verification.PageSelectionNotifier;
import com.solritra.broker.modules.verification.PinEntryListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VerificationFactory implements Factory<PinEntryListener> {
    private final DependencyModule module;

    private final Provider<PageSelectionNotifier> codeProvider;

    public VerificationFactory(
            DependencyModule module, Provider<PageSelectionNotifier> codeProvider) {
        this.module = module;
        this.codeProvider = codeProvider;
    }

    public static VerificationFactory create(
            DependencyModule module, Provider<PageSelectionNotifier> codeProvider) {
        return new VerificationFactory(module, codeProvider);
    }

    public static PinEntryListener provideVerification(
            DependencyModule module, PageSelectionNotifier codeProvider) {
        // The module hands back its argument, so the argument itself is returned
        module.provideVerificationPresenter(codeProvider);
        // The notifier must be non-null and must also implement PinEntryListener. A null throws
        // NullPointerException here, and any other type throws ClassCastException from the cast.
        return (PinEntryListener) Preconditions.checkNotNull(
                codeProvider,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PinEntryListener get() {
        return provideVerification(module, codeProvider.get());
    }
}
