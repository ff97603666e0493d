/*
 * Supplies NotificationManagerCompat by passing a Context to the component's createCompatSupport.
 * get() resolves the Context and delegates to the static provideNotificationCompat.
 */
package com.solritra.broker.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NotificationManagerCompat from createCompatSupport using a Context. The Context provider is resolved on each
 * get(), not captured at construction.
 */
public final class NotificationCompatFactory implements Factory<NotificationManagerCompat> {
    private final AppDependencies component;

    /**
     * The graph, not this class, decides which Context this provider yields.
     */
    private final Provider<Context> contextProvider;

    public NotificationCompatFactory(AppDependencies component, Provider<Context> contextProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
    }

    public static NotificationCompatFactory create(AppDependencies component, Provider<Context> contextProvider) {
        return new NotificationCompatFactory(component, contextProvider);
    }

    /**
     * The Context is passed straight through. A null NotificationManagerCompat from the component
     * throws NullPointerException with the fixed message.
     */
    public static NotificationManagerCompat provideNotificationCompat(AppDependencies component, Context context) {
        return Preconditions.checkNotNull(component.createCompatSupport(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NotificationManagerCompat get() {
        return provideNotificationCompat(component, contextProvider.get());
    }
}
