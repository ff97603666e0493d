/*
 * Dagger members injector for the chat adapter's avatar loader, profile manager and date
 * formatter. injectMembers calls each provider in turn and passes the result to a static setter
 * that assigns the adapter's protected field directly, which is why this class sits in the
 * adapter's package.
 */
package com.solritra.broker.modules.support;

import com.solritra.broker.trading.AvatarManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.ui.DateFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZendeskChatAdapterInjector implements MembersInjector<ZendeskChatAdapter> {
  private final Provider<AvatarManager> avatarLoaderProvider;
  private final Provider<ProfileManager> profileProviderProvider;
  private final Provider<DateFormatter> dateFormatterProvider;

  public ZendeskChatAdapterInjector(Provider<AvatarManager> avatarLoaderProvider, Provider<ProfileManager> profileProviderProvider, Provider<DateFormatter> dateFormatterProvider) {
    this.avatarLoaderProvider = avatarLoaderProvider;
    this.profileProviderProvider = profileProviderProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  public static MembersInjector<ZendeskChatAdapter> create(Provider<AvatarManager> avatarLoaderProvider, Provider<ProfileManager> profileProviderProvider, Provider<DateFormatter> dateFormatterProvider) {
    return new ZendeskChatAdapterInjector(avatarLoaderProvider, profileProviderProvider, dateFormatterProvider);
  }

  @Override
  public void injectMembers(ZendeskChatAdapter instance) {
    // Runs in the order avatar, profile, date formatter; if a provider throws, the fields after it
    // keep their old values.
    injectAvatarLoader(instance, avatarLoaderProvider.get());
    injectProfileProvider(instance, profileProviderProvider.get());
    injectDateFormatter(instance, dateFormatterProvider.get());
  }

  public static void injectAvatarLoader(ZendeskChatAdapter instance, AvatarManager avatarLoader) {
    instance.avatarLoader = avatarLoader;
  }

  public static void injectProfileProvider(ZendeskChatAdapter instance,
      ProfileManager profileProvider) {
    // The profileProvider field holds a ProfileManager; the adapter calls getProfile on it for
    // visitor avatars.
    instance.profileProvider = profileProvider;
  }

  public static void injectDateFormatter(ZendeskChatAdapter instance, DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }
}
