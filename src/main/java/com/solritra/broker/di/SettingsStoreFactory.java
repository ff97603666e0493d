package com.solritra.broker.di;

import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RemoteMessageHandler from createFirstRepository. Each get() calls the component again,
 * so nothing is shared between calls here.
 */
public final class SettingsStoreFactory implements Factory<RemoteMessageHandler> {
    private final AppDependencies component;

    public SettingsStoreFactory(AppDependencies component) {
        this.component = component;
    }

    public static SettingsStoreFactory create(AppDependencies component) {
        return new SettingsStoreFactory(component);
    }

    public static RemoteMessageHandler provideSettingsStore(
            AppDependencies component) {
        // A null result throws NullPointerException here.
        return Preconditions.checkNotNull(component.createFirstRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteMessageHandler get() {
        return provideSettingsStore(component);
    }
}
