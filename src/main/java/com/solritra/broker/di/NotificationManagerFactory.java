/*
 * Supplies the platform NotificationManager by resolving a Context and passing it to the
 * component's createNotificationManager. Each get() resolves the Context and calls the component
 * again, with no caching here.
 */
package com.solritra.broker.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
    private final AppDependencies component;

    /**
     * Resolved only inside get(), never in the constructor.
     */
    private final Provider<Context> contextProvider;

    public NotificationManagerFactory(AppDependencies component, Provider<Context> contextProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
    }

    public static NotificationManagerFactory create(AppDependencies component, Provider<Context> contextProvider) {
        return new NotificationManagerFactory(component, contextProvider);
    }

    /**
     * A null from createNotificationManager throws NullPointerException with the fixed message
     * instead of being returned.
     */
    public static NotificationManager provideNotificationManager(AppDependencies component, Context context) {
        return Preconditions.checkNotNull(component.createNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NotificationManager get() {
        return provideNotificationManager(component, contextProvider.get());
    }
}
