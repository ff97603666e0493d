package com.solritra.broker.di;

import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;

import dagger.internal.Factory;

/**
 * Supplies a RemoteMessageHandler from createSecondRepository, which takes no inputs. MenuFactory
 * yields the same type from a PushRouter instead.
 */
public final class ResourceFactory implements Factory<RemoteMessageHandler> {
    private final AppDependencies module;

    public ResourceFactory(AppDependencies module) {
        this.module = module;
    }

    public static ResourceFactory create(AppDependencies module) {
        return new ResourceFactory(module);
    }

    public static RemoteMessageHandler provideRemoteMessageHandler(AppDependencies module) {
        RemoteMessageHandler instance = module.createSecondRepository();
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public RemoteMessageHandler get() {
        return provideRemoteMessageHandler(module);
    }
}
