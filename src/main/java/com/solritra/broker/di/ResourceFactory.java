package com.solritra.broker.di;

import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;

import g.c.c_2;

/**
 * Supplies a RemoteMessageHandler from createSecondRepository, which takes no inputs. MenuFactory
 * yields the same type from a PushRouter instead.
 */
public final class ResourceFactory implements c_2<RemoteMessageHandler> {
    private final AppDependencies module;

    public ResourceFactory(AppDependencies module) {
        this.module = module;
    }

    public static ResourceFactory create(AppDependencies module) {
        return new ResourceFactory(module);
    }

    public static RemoteMessageHandler provideRemoteMessageHandler(AppDependencies module) {
        RemoteMessageHandler instance = module.createSecondRepository();
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (RemoteMessageHandler) instance;
    }

    @Override
    public RemoteMessageHandler get() {
        return provideRemoteMessageHandler(module);
    }
}
