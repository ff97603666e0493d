/*
 * Dagger members injector that fills a FriendsFragment's experimentalAbAnalytics field with a
 * FacebookViralEvents instance taken from a provider each time injectMembers runs.
 */
package com.solritra.broker.modules.experements.invites;

import com.solritra.broker.experiment.FacebookViralEvents;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InvitesMembersInjector implements MembersInjector<FriendsFragment> {
  private final Provider<FacebookViralEvents> experimentalAbAnalyticsProvider;

  public InvitesMembersInjector(Provider<FacebookViralEvents> experimentalAbAnalyticsProvider) {
    this.experimentalAbAnalyticsProvider = experimentalAbAnalyticsProvider;
  }

  public static MembersInjector<FriendsFragment> create(Provider<FacebookViralEvents> experimentalAbAnalyticsProvider) {
    return new InvitesMembersInjector(experimentalAbAnalyticsProvider);
  }

  @Override
  public void injectMembers(FriendsFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one instance
    // depends on how the provider is scoped.
    injectExperimentalAbAnalytics(instance, experimentalAbAnalyticsProvider.get());
  }

    /**
     * Static, so the field can be set directly without an injector instance.
     */
    public static void injectExperimentalAbAnalytics(FriendsFragment friendsFragment, FacebookViralEvents experimentalAbAnalytics) {
        friendsFragment.experimentalAbAnalytics = experimentalAbAnalytics;
    }
}
