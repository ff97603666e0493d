package com.solritra.broker.trading;

import com.solritra.broker.websockets.phoenix.PhoenixService;

import g.c.c_2;

import j.a.a;

public final class PaymentManagerFactory implements c_2<PaymentManager> {
  private final a<PhoenixService> socketProvider;

  private final a<SucceedPreferences> balanceProvider;

  public PaymentManagerFactory(
      a<PhoenixService> socketProvider, a<SucceedPreferences> balanceProvider) {
    this.socketProvider = socketProvider;
    this.balanceProvider = balanceProvider;
  }

  public static PaymentManagerFactory create(
      a<PhoenixService> socketProvider, a<SucceedPreferences> balanceProvider) {
    return new PaymentManagerFactory(socketProvider, balanceProvider);
  }

  @Override
  public PaymentManager get() {
    // Each call builds a new PaymentManager that registers its own payment listener on the socket.
    // Every instance reacts to every payment event.
    return new PaymentManager(socketProvider.get(), balanceProvider.get());
  }
}
