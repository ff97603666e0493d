/*
 * Fills ExpireController's expirationManager field with a TimeSlotManager after construction. The
 * value comes either from the stored provider in injectMembers or from the argument of the static
 * injectExpirationManager.
 */
package com.solritra.broker.modules.trading.binary;

import com.solritra.broker.trading.TimeSlotManager;

import dagger.MembersInjector;

public final class ExpireControllerMembersInjector implements MembersInjector<ExpireController> {
  /**
   * Source of the TimeSlotManager written into expirationManager.
   */
  private final javax.inject.Provider<TimeSlotManager> valueProvider;

  public ExpireControllerMembersInjector(javax.inject.Provider<TimeSlotManager> valueProvider) {
    this.valueProvider = valueProvider;
  }

  /**
   * Returns the object typed as the MembersInjector interface rather than as this class.
   */
  public static dagger.MembersInjector<ExpireController> create(javax.inject.Provider<TimeSlotManager> valueProvider) {
    return new ExpireControllerMembersInjector(valueProvider);
  }

  @Override
  public void injectMembers(ExpireController instance) {
    // Reads the provider on every call, so injecting the same controller twice replaces the
    // earlier value.
    injectExpirationManager(instance, valueProvider.get());
  }

  /**
   * Assigns the field directly, so expirationManager must stay package-visible.
   */
  public static void injectExpirationManager(ExpireController instance, TimeSlotManager expirationManager) {
    instance.expirationManager = expirationManager;
  }
}
