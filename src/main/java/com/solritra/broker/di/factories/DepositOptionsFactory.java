package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.h.h1.notification.ConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ConfigProvider by calling module.createNotificationConfigProvider with a Context. No instance is kept,
 * so every get() calls the module again.
 */
public final class DepositOptionsFactory implements Factory<ConfigProvider> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public DepositOptionsFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DepositOptionsFactory create(AppModule module,
                                               Provider<Context> contextProvider) {
        return new DepositOptionsFactory(module, contextProvider);
    }

    /**
     * A null result from createNotificationConfigProvider throws NullPointerException with the message below.
     */
    public static ConfigProvider provideDepositOptions(AppModule module,
                                                       Context contextProvider) {
        return Preconditions.checkNotNull(
                module.createNotificationConfigProvider(contextProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConfigProvider get() {
        return provideDepositOptions(module, contextProvider.get());
    }
}
