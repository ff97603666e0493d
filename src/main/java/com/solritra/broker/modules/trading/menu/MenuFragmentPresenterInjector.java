/*
 * Sets the three injectable fields of MenuFragmentPresenter. injectMembers draws one object from
 * each provider and passes it to a static setter that writes the field. The setters can also be
 * called with objects that are already built.
 */
package com.solritra.broker.modules.trading.menu;

import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.h.chat.ChatManager;

import dagger.MembersInjector;

public final class MenuFragmentPresenterInjector implements MembersInjector<MenuFragmentPresenter> {
  private final javax.inject.Provider<ProfileManager> profileRepositoryProvider;
  /**
   * This provider yields a FeatureToggle, which ends up in the presenter's featureToggle field.
   */
  private final javax.inject.Provider<FeatureToggle> menuRepositoryProvider;
  private final javax.inject.Provider<ChatManager> chatManagerProvider;

  public MenuFragmentPresenterInjector(javax.inject.Provider<ProfileManager> profileRepositoryProvider, javax.inject.Provider<FeatureToggle> menuRepositoryProvider, javax.inject.Provider<ChatManager> chatManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  public static dagger.MembersInjector<MenuFragmentPresenter> create(javax.inject.Provider<ProfileManager> profileRepositoryProvider, javax.inject.Provider<FeatureToggle> menuRepositoryProvider, javax.inject.Provider<ChatManager> chatManagerProvider) {
    return new MenuFragmentPresenterInjector(profileRepositoryProvider, menuRepositoryProvider, chatManagerProvider);
  }

  @Override
  public void injectMembers(MenuFragmentPresenter instance) {
    // The providers are called once each, in the order profile, feature toggle, chat manager.
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectMenuRepository(instance, menuRepositoryProvider.get());
    injectChatManager(instance, chatManagerProvider.get());
  }

  public static void injectProfileRepository(MenuFragmentPresenter instance, ProfileManager authManager) {
    // The ProfileManager is stored in the presenter's authManager field.
    instance.authManager = authManager;
  }

  public static void injectMenuRepository(MenuFragmentPresenter instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectChatManager(MenuFragmentPresenter instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }
}
