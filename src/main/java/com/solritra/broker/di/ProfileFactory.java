/*
 * Provides a PushRouter from AppDependencies.createNotificationQueue, given a NotificationHelper,
 * the type NotificationServiceFactory produces. The provider is resolved only inside get, once per
 * call. The result goes through providePushRouter, which blocks a null return.
 */
package com.solritra.broker.di;

import com.solritra.broker.h.tracking.PushRouter;
import com.solritra.broker.ui.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<PushRouter> {
  private final AppDependencies module;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public ProfileFactory(AppDependencies module,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static ProfileFactory create(AppDependencies module,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new ProfileFactory(module, notificationHelperProvider);
  }

  public static PushRouter providePushRouter(AppDependencies module,
      NotificationHelper notificationHelper) {
    // A null PushRouter from the module throws a NullPointerException with this message rather
    // than reaching an injection site.
    return Preconditions.checkNotNull(module.createNotificationQueue(notificationHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PushRouter get() {
    return providePushRouter(module, notificationHelperProvider.get());
  }
}
