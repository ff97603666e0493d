/*
 * Exposes AppDependencies.createIxleraPushHandler as a RemoteMessageHandler binding: get() defers
 * to the static provideRemoteMessageHandler, which checks the module's result before returning it.
 */
package com.solritra.broker.di;

import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;

import dagger.internal.Factory;

/**
 * Supplies a RemoteMessageHandler from createIxleraPushHandler, which takes no inputs. ScenarioPushHandlerFactory
 * yields the same type from a PushRouter instead.
 */
public final class IxleraPushHandlerFactory implements Factory<RemoteMessageHandler> {
    private final AppDependencies module;

    public IxleraPushHandlerFactory(AppDependencies module) {
        this.module = module;
    }

    public static IxleraPushHandlerFactory create(AppDependencies module) {
        return new IxleraPushHandlerFactory(module);
    }

    public static RemoteMessageHandler provideRemoteMessageHandler(AppDependencies module) {
        RemoteMessageHandler instance = module.createIxleraPushHandler();
        // A null from createIxleraPushHandler throws NullPointerException with this message rather
        // than reaching the injection site.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public RemoteMessageHandler get() {
        // No handler is kept, so every call reaches the module again.
        return provideRemoteMessageHandler(module);
    }
}
