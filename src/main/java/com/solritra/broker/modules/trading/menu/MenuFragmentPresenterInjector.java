package com.solritra.broker.modules.trading.menu;

import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.h.chat.ChatManager;

import dagger.MembersInjector;

public final class MenuFragmentPresenterInjector implements MembersInjector<MenuFragmentPresenter> {
  /**
   * Method and field names differ: this one sets authManager, and injectMenuRepository sets
   * featureToggle.
   */
  public static void injectProfileRepository(MenuFragmentPresenter instance, ProfileManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectMenuRepository(MenuFragmentPresenter instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectChatManager(MenuFragmentPresenter instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }
}
