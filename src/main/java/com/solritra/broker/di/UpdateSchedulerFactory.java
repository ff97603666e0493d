/*
 * Supplies SoftUpdateUseCase by resolving an UpdateChecker, a SoftUpdateStorage and an
 * AppAnalytics and handing them to the component's createUpdateController. get() resolves the
 * three providers in order and delegates to the static provideUpdateScheduler, which throws
 * NullPointerException with the fixed message if the component returns null. The field names do
 * not follow the types: clockHelperProvider yields UpdateChecker, networkHelperProvider yields
 * SoftUpdateStorage and eventTrackerProvider yields AppAnalytics.
 */
package com.solritra.broker.di;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.helpers.SoftUpdateStorage;
import com.solritra.broker.helpers.UpdateChecker;
import com.solritra.broker.modules.trading.update.SoftUpdateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateSchedulerFactory implements Factory<SoftUpdateUseCase> {
    private final AppDependencies component;

    private final Provider<UpdateChecker> clockHelperProvider;

    private final Provider<SoftUpdateStorage> networkHelperProvider;

    private final Provider<AppAnalytics> eventTrackerProvider;

    public UpdateSchedulerFactory(AppDependencies component, Provider<UpdateChecker> clockHelperProvider, Provider<SoftUpdateStorage> networkHelperProvider, Provider<AppAnalytics> eventTrackerProvider) {
        this.component = component;
        this.clockHelperProvider = clockHelperProvider;
        this.networkHelperProvider = networkHelperProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    public static UpdateSchedulerFactory create(AppDependencies component, Provider<UpdateChecker> clockHelperProvider, Provider<SoftUpdateStorage> networkHelperProvider, Provider<AppAnalytics> eventTrackerProvider) {
        return new UpdateSchedulerFactory(component, clockHelperProvider, networkHelperProvider, eventTrackerProvider);
    }

    /**
     * The AppAnalytics arrives as brokerEventHub and is passed third, unchanged, after the
     * UpdateChecker and SoftUpdateStorage.
     */
    public static SoftUpdateUseCase provideUpdateScheduler(AppDependencies component, UpdateChecker clockHelper, SoftUpdateStorage networkHelper, AppAnalytics brokerEventHub) {
        return Preconditions.checkNotNull(component.createUpdateController(clockHelper, networkHelper, brokerEventHub), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SoftUpdateUseCase get() {
        return provideUpdateScheduler(component, clockHelperProvider.get(), networkHelperProvider.get(), eventTrackerProvider.get());
    }
}
