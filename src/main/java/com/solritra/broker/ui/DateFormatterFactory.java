/*
 * Resolves a Context from its provider on every get() and wraps it in a new DateFormatter, so no
 * formatter is shared between calls.
 */
package com.solritra.broker.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory yields DateFormatter instances.
 */
public final class DateFormatterFactory implements Factory<DateFormatter> {
    private final Provider<Context> contextProvider;

    public DateFormatterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * create only wraps the constructor; the provider is stored unresolved.
     */
    public static DateFormatterFactory create(Provider<Context> contextProvider) {
        return new DateFormatterFactory(contextProvider);
    }

    @Override
    public DateFormatter get() {
        return new DateFormatter(contextProvider.get());
    }
}
