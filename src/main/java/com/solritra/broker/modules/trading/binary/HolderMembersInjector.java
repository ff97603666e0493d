package com.solritra.broker.modules.trading.binary;

import com.solritra.broker.trading.TimeSlotManager;

import g.b;

public final class HolderMembersInjector implements b<ExpireController> {
  /**
   * Assigns the field directly, so expirationManager must stay package-visible.
   */
  public static void injectValue(ExpireController instance, TimeSlotManager expirationManager) {
    instance.expirationManager = expirationManager;
  }
}
