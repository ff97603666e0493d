package com.solritra.broker.di;

import com.solritra.broker.h.tracking.PushRouter;
import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;

import g.c.c_2;

import j.a.a;

/**
 * Supplies a RemoteMessageHandler that createNotificationRepository builds from a PushRouter.
 * ResourceFactory yields the same type through a different module method.
 */
public final class MenuFactory implements c_2<RemoteMessageHandler> {
    private final AppDependencies module;

    private final a<PushRouter> pushRouterProvider;

    public MenuFactory(AppDependencies module, a<PushRouter> pushRouterProvider) {
        this.module = module;
        this.pushRouterProvider = pushRouterProvider;
    }

    public static MenuFactory create(AppDependencies module, a<PushRouter> pushRouterProvider) {
        return new MenuFactory(module, pushRouterProvider);
    }

    public static RemoteMessageHandler provideRemoteMessageHandler(AppDependencies module, PushRouter pushRouter) {
        RemoteMessageHandler instance = module.createNotificationRepository(pushRouter);
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (RemoteMessageHandler) instance;
    }

    /**
     * The PushRouter is fetched anew each time, before the module builds the handler.
     */
    @Override
    public RemoteMessageHandler get() {
        return provideRemoteMessageHandler(module, pushRouterProvider.get());
    }
}
