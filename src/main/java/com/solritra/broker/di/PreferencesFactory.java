package com.solritra.broker.di;

import com.solritra.broker.analytics.AnalyticsTracker;
import com.solritra.broker.analytics.PaymentAnalytics;

import g.c.c_2;

import j.a.a;

/**
 * Supplies the PaymentAnalytics that createBinderModule builds from an AnalyticsTracker.
 */
public final class PreferencesFactory implements c_2<PaymentAnalytics> {
    private final AppDependencies module;

    private final a<AnalyticsTracker> analyticsTrackerProvider;

    public PreferencesFactory(AppDependencies module, a<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static PreferencesFactory create(AppDependencies module, a<AnalyticsTracker> analyticsTrackerProvider) {
        return new PreferencesFactory(module, analyticsTrackerProvider);
    }

    public static PaymentAnalytics providePaymentAnalytics(AppDependencies module, AnalyticsTracker analyticsTracker) {
        PaymentAnalytics instance = module.createBinderModule(analyticsTracker);
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (PaymentAnalytics) instance;
    }

    /**
     * The AnalyticsTracker is fetched anew on each call, before the module builds the result.
     */
    @Override
    public PaymentAnalytics get() {
        return providePaymentAnalytics(module, analyticsTrackerProvider.get());
    }
}
