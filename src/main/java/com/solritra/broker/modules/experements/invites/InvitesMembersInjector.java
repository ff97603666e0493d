package com.solritra.broker.modules.experements.invites;

import com.solritra.broker.experiment.FacebookViralEvents;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InvitesMembersInjector implements MembersInjector<FriendsFragment> {
  private final Provider<FacebookViralEvents> presenterProvider;

  public InvitesMembersInjector(Provider<FacebookViralEvents> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FriendsFragment> create(Provider<FacebookViralEvents> presenterProvider) {
    return new InvitesMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FriendsFragment instance) {
    injectExperimentalAbAnalytics(instance, presenterProvider.get());
  }

    /**
     * Despite the parameter name, this sets the fragment's experimentalAbAnalytics field.
     */
    public static void injectExperimentalAbAnalytics(FriendsFragment friendsFragment, FacebookViralEvents presenter) {
        friendsFragment.experimentalAbAnalytics = presenter;
    }
}
