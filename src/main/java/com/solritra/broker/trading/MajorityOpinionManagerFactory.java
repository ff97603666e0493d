/*
 * Dagger Factory that builds a new MajorityOpinionManager on every get() call, using the
 * PhoenixService the provider returns at that moment, which the manager subscribes to as it is
 * built.
 */
package com.solritra.broker.trading;

import com.solritra.broker.websockets.phoenix.PhoenixService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MajorityOpinionManagerFactory implements Factory<MajorityOpinionManager> {
  private final Provider<PhoenixService> provider;

  public MajorityOpinionManagerFactory(Provider<PhoenixService> provider) {
    this.provider = provider;
  }

  public static MajorityOpinionManagerFactory create(Provider<PhoenixService> provider) {
    return new MajorityOpinionManagerFactory(provider);
  }

  @Override
  public MajorityOpinionManager get() {
    return new MajorityOpinionManager(provider.get());
  }
}
