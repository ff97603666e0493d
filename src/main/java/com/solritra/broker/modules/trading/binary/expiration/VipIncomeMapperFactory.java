/*
 * Dagger factory that builds a VipIncomeMapper from a Context and a TimeSlotManager. It keeps the
 * two providers and reads both each time get() runs.
 */
package com.solritra.broker.modules.trading.binary.expiration;

import android.content.Context;

import com.solritra.broker.trading.TimeSlotManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipIncomeMapperFactory implements Factory<VipIncomeMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<TimeSlotManager> sessionProvider;

    public VipIncomeMapperFactory(Provider<Context> provider, Provider<TimeSlotManager> provider2) {
        this.contextProvider = provider;
        this.sessionProvider = provider2;
    }

    @Override
    public VipIncomeMapper get() {
        // Each call creates a new mapper and asks both providers again, so the mapper gets
        // whatever instances the providers hand out at that moment.
        return new VipIncomeMapper(this.contextProvider.get(), this.sessionProvider.get());
    }

    /**
     * Static entry point with the same effect as the constructor; the providers are stored as
     * given.
     */
    public static VipIncomeMapperFactory create(Provider<Context> provider, Provider<TimeSlotManager> provider2) {
        return new VipIncomeMapperFactory(provider, provider2);
    }
}
