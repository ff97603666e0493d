package com.solritra.broker.modules.trading.binary;

import com.solritra.broker.trading.TimeSlotManager;

import dagger.MembersInjector;

public final class HolderMembersInjector implements MembersInjector<ExpireController> {
  /**
   * Assigns the field directly, so expirationManager must stay package-visible.
   */
  public static void injectValue(ExpireController instance, TimeSlotManager expirationManager) {
    instance.expirationManager = expirationManager;
  }
}
