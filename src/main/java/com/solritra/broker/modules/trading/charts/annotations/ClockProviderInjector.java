/*
 * Sets the server clock dependency on CountdownAnnotation for the dagger injection graph.
 * injectMembers reads a fresh instance from the provider and hands it to the static
 * injectClockProvider, which writes the annotation's package-private field directly.
 */
package com.solritra.broker.modules.trading.charts.annotations;

import com.solritra.broker.trading.ServerTimeRequest;

import dagger.MembersInjector;

public final class ClockProviderInjector implements MembersInjector<CountdownAnnotation> {
  private final javax.inject.Provider<ServerTimeRequest> clockProviderProvider;

  public ClockProviderInjector(javax.inject.Provider<ServerTimeRequest> clockProviderProvider) {
    this.clockProviderProvider = clockProviderProvider;
  }

  public static dagger.MembersInjector<CountdownAnnotation> create(javax.inject.Provider<ServerTimeRequest> clockProviderProvider) {
    return new ClockProviderInjector(clockProviderProvider);
  }

  @Override
  public void injectMembers(CountdownAnnotation instance) {
    // The provider is queried on each injection, so scoping of the returned clock is decided by
    // the provider, not here.
    injectClockProvider(instance, clockProviderProvider.get());
  }


    /**
     * Assigns the field directly, which works only because the field is package-private and this
     * class is in the same package.
     */
    public static void injectClockProvider(CountdownAnnotation instance, ServerTimeRequest clockProvider) {
        instance.clockProvider = clockProvider;
    }
}
