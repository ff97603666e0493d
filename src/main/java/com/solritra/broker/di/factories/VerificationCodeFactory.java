/*
 * Supplies a PageSelectionNotifier from module.provideVerificationController, which takes no
 * arguments. The factory holds only the module, and each get() calls it again with no caching.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.verification.PageSelectionNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerificationCodeFactory implements Factory<PageSelectionNotifier> {
    private final DependencyModule module;

    public VerificationCodeFactory(DependencyModule module) {
        this.module = module;
    }

    public static VerificationCodeFactory create(DependencyModule module) {
        return new VerificationCodeFactory(module);
    }

    public static PageSelectionNotifier provideVerificationCode(DependencyModule module) {
        // A null controller throws NullPointerException with the message below rather than being
        // returned.
        return Preconditions.checkNotNull(
                module.provideVerificationController(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PageSelectionNotifier get() {
        return provideVerificationCode(module);
    }
}
