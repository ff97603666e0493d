/*
 * The static provideSilentPushHandler does the work, and get() only forwards the stored
 * AppDependencies to it, so the handler can also be obtained without a factory instance.
 */
package com.solritra.broker.di;

import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RemoteMessageHandler from createSilentPushHandler. Each get() calls the component again,
 * so nothing is shared between calls here.
 */
public final class SilentPushHandlerFactory implements Factory<RemoteMessageHandler> {
    private final AppDependencies component;

    public SilentPushHandlerFactory(AppDependencies component) {
        this.component = component;
    }

    public static SilentPushHandlerFactory create(AppDependencies component) {
        return new SilentPushHandlerFactory(component);
    }

    public static RemoteMessageHandler provideSilentPushHandler(
            AppDependencies component) {
        // If createSilentPushHandler returns null, checkNotNull throws a NullPointerException with
        // this message instead of handing null on.
        return Preconditions.checkNotNull(component.createSilentPushHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteMessageHandler get() {
        return provideSilentPushHandler(component);
    }
}
