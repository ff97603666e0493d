/*
 * Supplies AnalyticsPreferences by calling createAnalyticsModule on the held component for every
 * get(), with no caching in this class.
 */
package com.solritra.broker.di;

import com.solritra.broker.analytics.AnalyticsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventTrackerFactory implements Factory<AnalyticsPreferences> {
    private final AppDependencies component;

    public EventTrackerFactory(AppDependencies component) {
        this.component = component;
    }

    public static EventTrackerFactory create(AppDependencies component) {
        return new EventTrackerFactory(component);
    }

    /**
     * Returns the component's AnalyticsPreferences unchanged, or throws NullPointerException with
     * the fixed message when the component returns null.
     */
    public static AnalyticsPreferences provideEventTracker(
            AppDependencies component) {
        return Preconditions.checkNotNull(component.createAnalyticsModule(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AnalyticsPreferences get() {
        return provideEventTracker(component);
    }
}
