package com.solritra.broker.modules.trading.charts.annotations;

import com.solritra.broker.trading.ServerTimeRequest;

import dagger.MembersInjector;

/**
 * Writes the package-private field directly, which is why clockProvider in CountdownAnnotation is
 * not private.
 */
public final class ClockProviderInjector implements MembersInjector<CountdownAnnotation> {

    public static void injectClockProvider(CountdownAnnotation instance, ServerTimeRequest clockProvider) {
        instance.clockProvider = clockProvider;
    }
}
