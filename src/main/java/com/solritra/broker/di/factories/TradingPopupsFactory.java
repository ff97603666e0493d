/*
 * Supplies a SessionEndNotifier. get() fetches an AssetManager and a ServerTimeRequest from their
 * providers and hands them, with the stored module, to the static provideTradingPopup, which calls
 * module.provideTradingPopupsPresenter. The constructor and create() only store references, so
 * neither dependency is requested until get() runs, and no result is cached between calls.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.trading.popups.SessionEndNotifier;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.ServerTimeRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TradingPopupsFactory implements Factory<SessionEndNotifier> {
    private final DependencyModule module;

    /**
     * Supplies the AssetManager, which is passed first to the module.
     */
    private final Provider<AssetManager> userSettingsProvider;

    /**
     * Supplies the ServerTimeRequest, which is passed second.
     */
    private final Provider<ServerTimeRequest> balanceProvider;

    public TradingPopupsFactory(DependencyModule module,
                                Provider<AssetManager> userSettingsProvider,
                                Provider<ServerTimeRequest> balanceProvider) {
        this.module = module;
        this.userSettingsProvider = userSettingsProvider;
        this.balanceProvider = balanceProvider;
    }

    public static TradingPopupsFactory create(DependencyModule module,
                                              Provider<AssetManager> userSettingsProvider,
                                              Provider<ServerTimeRequest> balanceProvider) {
        return new TradingPopupsFactory(module, userSettingsProvider, balanceProvider);
    }

    /**
     * Arguments pass through in order, AssetManager first and then ServerTimeRequest. A null
     * result from the module throws NullPointerException.
     */
    public static SessionEndNotifier provideTradingPopup(DependencyModule module,
                                                         AssetManager userSettingsProvider,
                                                         ServerTimeRequest balanceProvider) {
        // Non-null results pass through unchanged.
        return Preconditions.checkNotNull(
                module.provideTradingPopupsPresenter(userSettingsProvider, balanceProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionEndNotifier get() {
        // Both providers are queried on every call, AssetManager first. Whether they return the
        // same instances each time depends on the providers themselves.
        return provideTradingPopup(module, userSettingsProvider.get(), balanceProvider.get());
    }
}
