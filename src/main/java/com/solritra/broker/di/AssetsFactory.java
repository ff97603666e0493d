package com.solritra.broker.di;

import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;

import g.c.c_2;

import j.a.a;

/**
 * Supplies the AssetAvailabilityChecker that createQuotesService builds from a TimeSlotManager and
 * a ServerTimeRequest.
 */
public final class AssetsFactory implements c_2<AssetAvailabilityChecker> {
    private final AppDependencies module;

    private final a<TimeSlotManager> timeSlotManagerProvider;

    private final a<ServerTimeRequest> serverTimeRequestProvider;

    /**
     * Stores the providers only; neither dependency is created here.
     */
    public AssetsFactory(AppDependencies module, a<TimeSlotManager> timeSlotManagerProvider, a<ServerTimeRequest> serverTimeRequestProvider) {
        this.module = module;
        this.timeSlotManagerProvider = timeSlotManagerProvider;
        this.serverTimeRequestProvider = serverTimeRequestProvider;
    }

    public static AssetsFactory create(AppDependencies module, a<TimeSlotManager> timeSlotManagerProvider, a<ServerTimeRequest> serverTimeRequestProvider) {
        return new AssetsFactory(module, timeSlotManagerProvider, serverTimeRequestProvider);
    }

    public static AssetAvailabilityChecker provideAssetAvailabilityChecker(AppDependencies module, TimeSlotManager timeSlotManager, ServerTimeRequest serverTimeRequest) {
        AssetAvailabilityChecker instance = module.createQuotesService(timeSlotManager, serverTimeRequest);
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (AssetAvailabilityChecker) instance;
    }

    /**
     * Fetches the TimeSlotManager first, then the ServerTimeRequest. It builds a checker through
     * the module on every call.
     */
    @Override
    public AssetAvailabilityChecker get() {
        return provideAssetAvailabilityChecker(module, timeSlotManagerProvider.get(), serverTimeRequestProvider.get());
    }
}
