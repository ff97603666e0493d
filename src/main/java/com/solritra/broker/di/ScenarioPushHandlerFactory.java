/*
 * Turns a PushRouter into a RemoteMessageHandler: get() takes the router from its provider and the
 * static provide method hands it to createScenarioPushHandler, throwing if the module returns
 * null.
 */
package com.solritra.broker.di;

import com.solritra.broker.h.tracking.PushRouter;
import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a RemoteMessageHandler that createScenarioPushHandler builds from a PushRouter.
 * IxleraPushHandlerFactory yields the same type through a different module method.
 */
public final class ScenarioPushHandlerFactory implements Factory<RemoteMessageHandler> {
    private final AppDependencies module;

    /**
     * Source of the PushRouter; resolved on each get() call, not at construction.
     */
    private final Provider<PushRouter> pushRouterProvider;

    public ScenarioPushHandlerFactory(AppDependencies module, Provider<PushRouter> pushRouterProvider) {
        this.module = module;
        this.pushRouterProvider = pushRouterProvider;
    }

    public static ScenarioPushHandlerFactory create(AppDependencies module, Provider<PushRouter> pushRouterProvider) {
        return new ScenarioPushHandlerFactory(module, pushRouterProvider);
    }

    public static RemoteMessageHandler provideRemoteMessageHandler(AppDependencies module, PushRouter pushRouter) {
        RemoteMessageHandler instance = module.createScenarioPushHandler(pushRouter);
        // Throws NullPointerException with this message on a null handler, so injection sites
        // never get null from this factory.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public RemoteMessageHandler get() {
        // Each call asks the provider and the module again; nothing is kept.
        return provideRemoteMessageHandler(module, pushRouterProvider.get());
    }
}
