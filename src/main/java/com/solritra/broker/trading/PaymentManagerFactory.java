/*
 * Dagger Factory that produces a new PaymentManager on every get() call, reading the
 * PhoenixService and SucceedPreferences from their providers at that point.
 */
package com.solritra.broker.trading;

import com.solritra.broker.websockets.phoenix.PhoenixService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentManagerFactory implements Factory<PaymentManager> {
  private final Provider<PhoenixService> socketProvider;

  private final Provider<SucceedPreferences> balanceProvider;

  public PaymentManagerFactory(
      Provider<PhoenixService> socketProvider, Provider<SucceedPreferences> balanceProvider) {
    this.socketProvider = socketProvider;
    this.balanceProvider = balanceProvider;
  }

  public static PaymentManagerFactory create(
      Provider<PhoenixService> socketProvider, Provider<SucceedPreferences> balanceProvider) {
    return new PaymentManagerFactory(socketProvider, balanceProvider);
  }

  @Override
  public PaymentManager get() {
    // The PaymentManager constructor is package-private, so this factory must stay in the same
    // package to call it.
    return new PaymentManager(socketProvider.get(), balanceProvider.get());
  }
}
