package com.solritra.broker.modules.notifications;

import com.solritra.broker.trading.PushScenarioScheduler;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters for the presenter's injectable fields. Each one overwrites its field with the
 * given instance.
 */
public final class NotificationsPresenter_MembersInjector implements MembersInjector<NotificationsPresenter> {
  private final Provider<PushNotificationsManager2> repositoryProvider;
  private final Provider<PushScenarioScheduler> settingsProvider;

  public NotificationsPresenter_MembersInjector(Provider<PushNotificationsManager2> repositoryProvider, Provider<PushScenarioScheduler> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<NotificationsPresenter> create(Provider<PushNotificationsManager2> repositoryProvider, Provider<PushScenarioScheduler> settingsProvider) {
    return new NotificationsPresenter_MembersInjector(repositoryProvider, settingsProvider);
  }

  @Override
  public void injectMembers(NotificationsPresenter instance) {
    injectPushCategoriesUseCase(instance, repositoryProvider.get());
    injectPushSettingsManager(instance, settingsProvider.get());
  }

  public static void injectPushCategoriesUseCase(NotificationsPresenter instance,
      PushNotificationsManager2 repository) {
    instance.pushCategoriesUseCase = repository;
  }

  public static void injectPushSettingsManager(NotificationsPresenter instance,
      PushScenarioScheduler settings) {
    instance.pushSettingsManager = settings;
  }
}
