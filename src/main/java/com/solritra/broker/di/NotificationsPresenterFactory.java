/*
 * Supplies a PushNotificationsManager2 that AppDependencies.createNotificationsService builds from
 * a ProfileManager, an existing PushNotificationsManager and AppAnalytics. The factory stores the
 * module and three providers at construction and resolves them only when get runs. It funnels the
 * values through providePushNotificationsManager2, which also rejects a null result.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.notifications.PushNotificationsManager;
import com.solritra.broker.modules.notifications.PushNotificationsManager2;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsPresenterFactory implements Factory<PushNotificationsManager2> {
  private final AppDependencies module;

  private final Provider<ProfileManager> profileProvider;

  /**
   * Supplies the other notifications manager type that the new one is built from, so the graph
   * must bind PushNotificationsManager separately.
   */
  private final Provider<PushNotificationsManager> notificationsProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  public NotificationsPresenterFactory(AppDependencies module,
      Provider<ProfileManager> profileProvider,
      Provider<PushNotificationsManager> notificationsProvider,
      Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.notificationsProvider = notificationsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static NotificationsPresenterFactory create(AppDependencies module,
      Provider<ProfileManager> profileProvider,
      Provider<PushNotificationsManager> notificationsProvider,
      Provider<AppAnalytics> analyticsProvider) {
    return new NotificationsPresenterFactory(module, profileProvider, notificationsProvider, analyticsProvider);
  }

  public static PushNotificationsManager2 providePushNotificationsManager2(AppDependencies module,
      ProfileManager profileManager, PushNotificationsManager pushNotificationsManager,
      AppAnalytics appAnalytics) {
    // A null from createNotificationsService becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createNotificationsService(profileManager, pushNotificationsManager, appAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PushNotificationsManager2 get() {
    // Every call pulls a value from each provider in argument order before reaching the module.
    return providePushNotificationsManager2(module, profileProvider.get(), notificationsProvider.get(), analyticsProvider.get());
  }
}
