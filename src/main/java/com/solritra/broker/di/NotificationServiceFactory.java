/*
 * Produces a NotificationHelper that AppDependencies.createPushNotifier builds from a Context, a
 * NotificationManagerCompat, a platform NotificationManager and a ConfigProvider. Both the
 * androidx compat wrapper and the framework NotificationManager are requested, so the graph must
 * bind each of them separately. The constructor and create just store the providers. get resolves
 * them per call and passes them to provideNotificationHelper.
 */
package com.solritra.broker.di;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.solritra.broker.h.h1.notification.ConfigProvider;
import com.solritra.broker.ui.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<NotificationHelper> {
  private final AppDependencies module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationManagerCompat> compatProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ConfigProvider> channelProvider;

  public NotificationServiceFactory(AppDependencies module, Provider<Context> contextProvider,
      Provider<NotificationManagerCompat> compatProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ConfigProvider> channelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.compatProvider = compatProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.channelProvider = channelProvider;
  }

  public static NotificationServiceFactory create(AppDependencies module,
      Provider<Context> contextProvider, Provider<NotificationManagerCompat> compatProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ConfigProvider> channelProvider) {
    return new NotificationServiceFactory(module, contextProvider, compatProvider, notificationManagerProvider, channelProvider);
  }

  public static NotificationHelper provideNotificationHelper(AppDependencies module, Context context,
      NotificationManagerCompat compat, NotificationManager notificationManager,
      ConfigProvider channel) {
    // If createPushNotifier returns null, checkNotNull throws a NullPointerException with this
    // message, so the value handed out here is never null.
    return Preconditions.checkNotNull(module.createPushNotifier(context, compat, notificationManager, channel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationHelper get() {
    // All four providers are asked on every call, in declaration order. ProfileFactory consumes
    // the NotificationHelper type this factory produces.
    return provideNotificationHelper(module, contextProvider.get(), compatProvider.get(), notificationManagerProvider.get(), channelProvider.get());
  }
}
