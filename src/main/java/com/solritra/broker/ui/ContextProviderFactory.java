package com.solritra.broker.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory yields DateFormatter instances.
 */
public final class ContextProviderFactory implements Factory<DateFormatter> {
    private final Provider<Context> contextProvider;

    public ContextProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactory create(Provider<Context> contextProvider) {
        return new ContextProviderFactory(contextProvider);
    }

    @Override
    public DateFormatter get() {
        return new DateFormatter(contextProvider.get());
    }
}
