/*
 * Supplies PaymentAnalytics built by the module's createBinderModule from one AnalyticsTracker;
 * get() reads that tracker from its provider and passes it through the static provide method,
 * which rejects a null result.
 */
package com.solritra.broker.di;

import com.solritra.broker.analytics.AnalyticsTracker;
import com.solritra.broker.analytics.PaymentAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<PaymentAnalytics> {
    private final AppDependencies module;

    /**
     * Read on each get() call rather than at construction.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public PreferencesFactory(AppDependencies module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static PreferencesFactory create(AppDependencies module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new PreferencesFactory(module, analyticsTrackerProvider);
    }

    public static PaymentAnalytics providePaymentAnalytics(AppDependencies module, AnalyticsTracker analyticsTracker) {
        PaymentAnalytics instance = module.createBinderModule(analyticsTracker);
        // NullPointerException with this message if createBinderModule returns null.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public PaymentAnalytics get() {
        // Builds through the module every time; this class keeps no instance.
        return providePaymentAnalytics(module, analyticsTrackerProvider.get());
    }
}
