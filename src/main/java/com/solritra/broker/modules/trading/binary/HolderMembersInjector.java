package com.solritra.broker.modules.trading.binary;

import com.solritra.broker.trading.TimeSlotManager;

import dagger.MembersInjector;

public final class HolderMembersInjector implements MembersInjector<ExpireController> {
  private final javax.inject.Provider<TimeSlotManager> valueProvider;

  public HolderMembersInjector(javax.inject.Provider<TimeSlotManager> valueProvider) {
    this.valueProvider = valueProvider;
  }

  public static dagger.MembersInjector<ExpireController> create(javax.inject.Provider<TimeSlotManager> valueProvider) {
    return new HolderMembersInjector(valueProvider);
  }

  @Override
  public void injectMembers(ExpireController instance) {
    injectValue(instance, valueProvider.get());
  }

  /**
   * Assigns the field directly, so expirationManager must stay package-visible.
   */
  public static void injectValue(ExpireController instance, TimeSlotManager expirationManager) {
    instance.expirationManager = expirationManager;
  }
}
