package com.solritra.broker.modules.notifications;

import com.solritra.broker.trading.PushScenarioScheduler;

/**
 * Static setters for the presenter's injectable fields. Each one overwrites its field with the
 * given instance.
 */
public final class NotificationsPresenter_MembersInjector implements g.b<NotificationsPresenter> {
  public static void injectRepository(NotificationsPresenter instance,
      PushNotificationsManager2 repository) {
    instance.pushCategoriesUseCase = repository;
  }

  public static void injectSettings(NotificationsPresenter instance,
      PushScenarioScheduler settings) {
    instance.pushSettingsManager = settings;
  }
}
