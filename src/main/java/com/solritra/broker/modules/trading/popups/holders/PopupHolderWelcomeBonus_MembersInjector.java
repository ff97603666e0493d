/*
 * Supplies the three dependencies of PopupHolderWelcomeBonus through Dagger's MembersInjector.
 * injectMembers takes one value from each provider and assigns it with a static setter. The
 * holder's constructor needs these fields filled before it uses analytics and modal.
 */
package com.solritra.broker.modules.trading.popups.holders;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.modules.v2.trading.modal.ModalScreenRepository;
import com.solritra.broker.trading.ServerTimeRequest;

public final class PopupHolderWelcomeBonus_MembersInjector implements dagger.MembersInjector<PopupHolderWelcomeBonus> {
  private final javax.inject.Provider<ServerTimeRequest> serverTimeProvider;
  private final javax.inject.Provider<AppAnalytics> analyticsProvider;
  private final javax.inject.Provider<ModalScreenRepository> modalProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers calls get().
   */
  public PopupHolderWelcomeBonus_MembersInjector(javax.inject.Provider<ServerTimeRequest> serverTimeProvider, javax.inject.Provider<AppAnalytics> analyticsProvider, javax.inject.Provider<ModalScreenRepository> modalProvider) {
    this.serverTimeProvider = serverTimeProvider;
    this.analyticsProvider = analyticsProvider;
    this.modalProvider = modalProvider;
  }

  public static dagger.MembersInjector<PopupHolderWelcomeBonus> create(javax.inject.Provider<ServerTimeRequest> serverTimeProvider, javax.inject.Provider<AppAnalytics> analyticsProvider, javax.inject.Provider<ModalScreenRepository> modalProvider) {
    return new PopupHolderWelcomeBonus_MembersInjector(serverTimeProvider, analyticsProvider, modalProvider);
  }

  /**
   * Sets serverTime, then analytics, then modal. If a provider throws, the fields after it stay
   * null.
   */
  @Override
  public void injectMembers(PopupHolderWelcomeBonus instance) {
    injectServerTime(instance, serverTimeProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectModal(instance, modalProvider.get());
  }


  /**
   * Writes the instance's serverTime field directly. Like the other two setters, it can be called
   * alone to replace one dependency.
   */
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
