/*
 * Fills the two injectable fields of a ChannelPopup from providers. injectMembers takes one object
 * from each provider and passes it to a static setter, which writes it straight into the popup's
 * field. The static setters can also be called on their own with objects that are already built,
 * so the providers are skipped.
 */
package com.solritra.broker.modules.trading.channel;

import com.solritra.broker.h.channels.ChannelRangeTracker;
import com.solritra.broker.modules.trading.eds.EdsChannelStorage;

import dagger.MembersInjector;

public final class ChannelInjector implements MembersInjector<ChannelPopup> {
  private final javax.inject.Provider<EdsChannelStorage> channelControllerProvider;
  private final javax.inject.Provider<ChannelRangeTracker> channelSettingsProvider;

  public ChannelInjector(javax.inject.Provider<EdsChannelStorage> channelControllerProvider, javax.inject.Provider<ChannelRangeTracker> channelSettingsProvider) {
    this.channelControllerProvider = channelControllerProvider;
    this.channelSettingsProvider = channelSettingsProvider;
  }

  public static dagger.MembersInjector<ChannelPopup> create(javax.inject.Provider<EdsChannelStorage> channelControllerProvider, javax.inject.Provider<ChannelRangeTracker> channelSettingsProvider) {
    return new ChannelInjector(channelControllerProvider, channelSettingsProvider);
  }

  @Override
  public void injectMembers(ChannelPopup instance) {
    // Each call takes a fresh get() from both providers in this order. The EdsChannelStorage ends
    // up in the popup's preferences field and the ChannelRangeTracker in channelRangeController.
    injectChannelController(instance, channelControllerProvider.get());
    injectChannelSettings(instance, channelSettingsProvider.get());
  }

  public static void injectChannelController(ChannelPopup instance, EdsChannelStorage channelController) {
    // Plain field write with no check, so a null argument leaves the popup's preferences field
    // null.
    instance.preferences =channelController;
  }

  public static void injectChannelSettings(ChannelPopup instance, ChannelRangeTracker channelSettings) {
    instance.channelRangeController = channelSettings;
  }
}
