package com.solritra.broker.modules.trading.popups.holders;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.modules.v2.trading.modal.ModalScreenRepository;
import com.solritra.broker.trading.ServerTimeRequest;

/**
 * Fills the three fields that PopupHolderWelcomeBonus reads in its constructor and timer update.
 * Each setter is a plain assignment with no null check.
 */
public final class PopupHolderWelcomeBonus_MembersInjector implements dagger.MembersInjector<PopupHolderWelcomeBonus> {

  public static void injectServerTime(PopupHolderWelcomeBonus instance,
      ServerTimeRequest serverTime) {
    instance.serverTime = serverTime;
  }

  public static void injectAnalytics(PopupHolderWelcomeBonus instance, AppAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectModal(PopupHolderWelcomeBonus instance,
      ModalScreenRepository modal) {
    instance.modal = modal;
  }
}
