package com.solritra.broker.trading;

import com.solritra.broker.websockets.phoenix.PhoenixService;

import g.c.c_2;

import j.a.a;

public final class MajorityOpinionManagerFactory implements c_2<MajorityOpinionManager> {
  private final a<PhoenixService> provider;

  public MajorityOpinionManagerFactory(a<PhoenixService> provider) {
    this.provider = provider;
  }

  public static MajorityOpinionManagerFactory create(a<PhoenixService> provider) {
    return new MajorityOpinionManagerFactory(provider);
  }

  @Override
  public MajorityOpinionManager get() {
    // Each call builds a new manager, which registers one more listener with the PhoenixService.
    return new MajorityOpinionManager(provider.get());
  }
}
