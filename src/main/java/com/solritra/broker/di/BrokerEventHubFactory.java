/*
 * Supplies AppAnalytics by taking a Context, AnalyticsPreferences, RemoteConfigHelper and
 * AnalyticsTracker from four providers and passing them to the component's createAppAnalytics.
 * get() resolves the providers in the order of that method's parameters and delegates to the
 * static provideBrokerEventHub, which rejects a null result with NullPointerException. The field
 * names differ from the types they hold: eventTrackerProvider yields AnalyticsPreferences,
 * deviceHelperProvider yields RemoteConfigHelper and eventLoggerProvider yields AnalyticsTracker.
 */
package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.analytics.AnalyticsPreferences;
import com.solritra.broker.analytics.AnalyticsTracker;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.helpers.RemoteConfigHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerEventHubFactory implements Factory<AppAnalytics> {
    private final AppDependencies component;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsPreferences> eventTrackerProvider;

    private final Provider<RemoteConfigHelper> deviceHelperProvider;

    private final Provider<AnalyticsTracker> eventLoggerProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public BrokerEventHubFactory(AppDependencies component,
            Provider<Context> contextProvider,
            Provider<AnalyticsPreferences> eventTrackerProvider,
            Provider<RemoteConfigHelper> deviceHelperProvider,
            Provider<AnalyticsTracker> eventLoggerProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.deviceHelperProvider = deviceHelperProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    public static BrokerEventHubFactory create(AppDependencies component,
            Provider<Context> contextProvider,
            Provider<AnalyticsPreferences> eventTrackerProvider,
            Provider<RemoteConfigHelper> deviceHelperProvider,
            Provider<AnalyticsTracker> eventLoggerProvider) {
        return new BrokerEventHubFactory(component, contextProvider, eventTrackerProvider,
                deviceHelperProvider, eventLoggerProvider);
    }

    /**
     * Forwards the four values unchanged and in the same order to createAppAnalytics, and returns
     * the result as is when it is non-null.
     */
    public static AppAnalytics provideBrokerEventHub(AppDependencies component, Context context,
            AnalyticsPreferences eventTracker, RemoteConfigHelper deviceHelper,
            AnalyticsTracker eventLogger) {
        return Preconditions.checkNotNull(component.createAppAnalytics(context, eventTracker, deviceHelper, eventLogger),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppAnalytics get() {
        // Every get() resolves all four providers again and builds a new call to the component; no
        // AppAnalytics is held between calls.
        return provideBrokerEventHub(component, contextProvider.get(), eventTrackerProvider.get(),
                deviceHelperProvider.get(), eventLoggerProvider.get());
    }
}
