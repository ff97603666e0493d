/*
 * Produces AssetAvailabilityChecker instances for injection. get() draws a TimeSlotManager and
 * then a ServerTimeRequest from its providers, and the static provide method forwards both to the
 * module in that order and checks the result for null. TradingFactory takes this same type as one
 * of its inputs.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the AssetAvailabilityChecker that createAssetAvailabilityChecker builds from a TimeSlotManager and
 * a ServerTimeRequest.
 */
public final class AssetsFactory implements Factory<AssetAvailabilityChecker> {
    private final AppDependencies module;

    private final Provider<TimeSlotManager> timeSlotManagerProvider;

    private final Provider<ServerTimeRequest> serverTimeRequestProvider;

    public AssetsFactory(AppDependencies module, Provider<TimeSlotManager> timeSlotManagerProvider, Provider<ServerTimeRequest> serverTimeRequestProvider) {
        this.module = module;
        this.timeSlotManagerProvider = timeSlotManagerProvider;
        this.serverTimeRequestProvider = serverTimeRequestProvider;
    }

    /**
     * Same as the constructor; it adds no logic.
     */
    public static AssetsFactory create(AppDependencies module, Provider<TimeSlotManager> timeSlotManagerProvider, Provider<ServerTimeRequest> serverTimeRequestProvider) {
        return new AssetsFactory(module, timeSlotManagerProvider, serverTimeRequestProvider);
    }

    public static AssetAvailabilityChecker provideAssetAvailabilityChecker(AppDependencies module, TimeSlotManager timeSlotManager, ServerTimeRequest serverTimeRequest) {
        AssetAvailabilityChecker instance = module.createAssetAvailabilityChecker(timeSlotManager, serverTimeRequest);
        // A null checker from createAssetAvailabilityChecker raises NullPointerException here with
        // this text.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public AssetAvailabilityChecker get() {
        // Provider calls and the module call repeat on each request; nothing is stored between
        // calls.
        return provideAssetAvailabilityChecker(module, timeSlotManagerProvider.get(), serverTimeRequestProvider.get());
    }
}
