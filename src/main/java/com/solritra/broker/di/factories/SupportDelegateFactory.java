/*
 * Supplies a support navigator that DependencyModule.provideSupportController builds from a
 * FullscreenNavigator. get obtains the fullscreen navigator on each call and delegates to the
 * static provideSupportDelegate, which null-checks the module's result.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.support.BettySupportNavigator;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SupportDelegateFactory implements Factory<BettySupportNavigator> {
    private final DependencyModule module;
    /**
     * Source of the FullscreenNavigator the support navigator is built on; queried on each get,
     * not at construction.
     */
    private final Provider<FullscreenNavigator> fullscreenNavigatorProvider;

    public SupportDelegateFactory(DependencyModule module, Provider<FullscreenNavigator> fullscreenNavigatorProvider) {
        this.module = module;
        this.fullscreenNavigatorProvider = fullscreenNavigatorProvider;
    }

    public static SupportDelegateFactory create(DependencyModule module, Provider<FullscreenNavigator> fullscreenNavigatorProvider) {
        return new SupportDelegateFactory(module, fullscreenNavigatorProvider);
    }

    public static BettySupportNavigator provideSupportDelegate(DependencyModule instance, FullscreenNavigator fullscreenNavigator) {
        // The module method's name differs from this static method's; a null return throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideSupportController(fullscreenNavigator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BettySupportNavigator get() {
        return provideSupportDelegate(module, fullscreenNavigatorProvider.get());
    }
}
