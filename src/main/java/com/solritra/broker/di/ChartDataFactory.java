/*
 * Supplies a StatusManager built by the module's createSyncService from a ProfileManager, a
 * PhoenixService and a StatusesLoader. get() reads the three providers in that order, and the
 * static provide method passes the values on in the same order and throws if the module returns
 * null. The module method name differs from the provided type, so trace this binding by
 * createSyncService.
 */
package com.solritra.broker.di;

import com.solritra.broker.status.StatusManager;
import com.solritra.broker.status.StatusesLoader;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChartDataFactory implements Factory<StatusManager> {
    private final AppDependencies module;

    private final Provider<ProfileManager> profileManagerProvider;

    private final Provider<PhoenixService> phoenixServiceProvider;

    private final Provider<StatusesLoader> statusesLoaderProvider;

    public ChartDataFactory(AppDependencies module, Provider<ProfileManager> profileManagerProvider, Provider<PhoenixService> phoenixServiceProvider, Provider<StatusesLoader> statusesLoaderProvider) {
        this.module = module;
        this.profileManagerProvider = profileManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
        this.statusesLoaderProvider = statusesLoaderProvider;
    }

    public static ChartDataFactory create(AppDependencies module, Provider<ProfileManager> profileManagerProvider, Provider<PhoenixService> phoenixServiceProvider, Provider<StatusesLoader> statusesLoaderProvider) {
        return new ChartDataFactory(module, profileManagerProvider, phoenixServiceProvider, statusesLoaderProvider);
    }

    public static StatusManager provideStatusManager(AppDependencies module, ProfileManager profileManager, PhoenixService phoenixService, StatusesLoader statusesLoader) {
        StatusManager instance = module.createSyncService(profileManager, phoenixService, statusesLoader);
        // NullPointerException with this message if createSyncService gives null.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public StatusManager get() {
        // Argument order must match createSyncService's parameters: ProfileManager,
        // PhoenixService, StatusesLoader; each provider is asked once per call.
        return provideStatusManager(module, profileManagerProvider.get(), phoenixServiceProvider.get(), statusesLoaderProvider.get());
    }
}
