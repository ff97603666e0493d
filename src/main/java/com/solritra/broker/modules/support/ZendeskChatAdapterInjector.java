package com.solritra.broker.modules.support;

import com.solritra.broker.trading.AvatarManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.ui.DateFormatter;

import dagger.MembersInjector;

/**
 * Dagger calls these static setters to fill the adapter's fields before it binds any rows.
 */
public final class ZendeskChatAdapterInjector implements MembersInjector<ZendeskChatAdapter> {
  /**
   * Assigns the field directly, with no null check.
   */
  public static void injectAvatarLoader(ZendeskChatAdapter instance, AvatarManager avatarLoader) {
    instance.avatarLoader = avatarLoader;
  }

  public static void injectProfileProvider(ZendeskChatAdapter instance,
      ProfileManager profileProvider) {
    instance.profileProvider = profileProvider;
  }

  public static void injectDateFormatter(ZendeskChatAdapter instance, DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }
}
