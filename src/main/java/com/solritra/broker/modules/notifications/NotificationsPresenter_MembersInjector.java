/*
 * Fills the two injected fields of an existing NotificationsPresenter. injectMembers reads one
 * value from each stored Provider and passes it to the matching static setter, which writes the
 * field directly. The setters are static, so a caller holding its own values can set a single
 * field without building an injector.
 */
package com.solritra.broker.modules.notifications;

import com.solritra.broker.trading.PushScenarioScheduler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationsPresenter_MembersInjector implements MembersInjector<NotificationsPresenter> {
  /**
   * Supplies the value for the presenter's pushCategoriesUseCase field. It is read on each
   * injectMembers call, not once at construction.
   */
  private final Provider<PushNotificationsManager2> pushCategoriesUseCaseProvider;
  private final Provider<PushScenarioScheduler> pushSettingsManagerProvider;

  public NotificationsPresenter_MembersInjector(Provider<PushNotificationsManager2> pushCategoriesUseCaseProvider, Provider<PushScenarioScheduler> pushSettingsManagerProvider) {
    this.pushCategoriesUseCaseProvider = pushCategoriesUseCaseProvider;
    this.pushSettingsManagerProvider = pushSettingsManagerProvider;
  }

  public static MembersInjector<NotificationsPresenter> create(Provider<PushNotificationsManager2> pushCategoriesUseCaseProvider, Provider<PushScenarioScheduler> pushSettingsManagerProvider) {
    return new NotificationsPresenter_MembersInjector(pushCategoriesUseCaseProvider, pushSettingsManagerProvider);
  }

  @Override
  public void injectMembers(NotificationsPresenter instance) {
    injectPushCategoriesUseCase(instance, pushCategoriesUseCaseProvider.get());
    injectPushSettingsManager(instance, pushSettingsManagerProvider.get());
  }

  public static void injectPushCategoriesUseCase(NotificationsPresenter instance,
      PushNotificationsManager2 pushCategoriesUseCase) {
    instance.pushCategoriesUseCase = pushCategoriesUseCase;
  }

  public static void injectPushSettingsManager(NotificationsPresenter instance,
      PushScenarioScheduler pushSettingsManager) {
    instance.pushSettingsManager = pushSettingsManager;
  }
}
