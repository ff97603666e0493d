package com.solritra.broker.di;

import com.solritra.broker.status.StatusManager;
import com.solritra.broker.status.StatusesLoader;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.trading.ProfileManager;

import g.c.c_2;

import j.a.a;

/**
 * Supplies the StatusManager that createSyncService builds from a ProfileManager, a PhoenixService
 * and a StatusesLoader.
 */
public final class ChartDataFactory implements c_2<StatusManager> {
    private final AppDependencies module;

    private final a<ProfileManager> profileManagerProvider;

    private final a<PhoenixService> phoenixServiceProvider;

    private final a<StatusesLoader> statusesLoaderProvider;

    public ChartDataFactory(AppDependencies module, a<ProfileManager> profileManagerProvider, a<PhoenixService> phoenixServiceProvider, a<StatusesLoader> statusesLoaderProvider) {
        this.module = module;
        this.profileManagerProvider = profileManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
        this.statusesLoaderProvider = statusesLoaderProvider;
    }

    public static ChartDataFactory create(AppDependencies module, a<ProfileManager> profileManagerProvider, a<PhoenixService> phoenixServiceProvider, a<StatusesLoader> statusesLoaderProvider) {
        return new ChartDataFactory(module, profileManagerProvider, phoenixServiceProvider, statusesLoaderProvider);
    }

    /**
     * Static form for callers holding all three inputs. The message passed below states that a
     * null result is not allowed.
     */
    public static StatusManager provideStatusManager(AppDependencies module, ProfileManager profileManager, PhoenixService phoenixService, StatusesLoader statusesLoader) {
        StatusManager instance = module.createSyncService(profileManager, phoenixService, statusesLoader);
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (StatusManager) instance;
    }

    /**
     * Fetches the three dependencies in argument order on every call, then builds through the
     * module again.
     */
    @Override
    public StatusManager get() {
        return provideStatusManager(module, profileManagerProvider.get(), phoenixServiceProvider.get(), statusesLoaderProvider.get());
    }
}
