/*
 * Dagger members injector that sets an EmailRootTabFragmentPresenter's profileStore from a
 * ProfileManager provider, calling get() once for each injectMembers call.
 */
package com.solritra.broker.modules.profile;

import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailRootTabFragmentPresenter_MembersInjector implements MembersInjector<EmailRootTabFragmentPresenter> {
  private final Provider<ProfileManager> sessionProvider;

  public EmailRootTabFragmentPresenter_MembersInjector(Provider<ProfileManager> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<EmailRootTabFragmentPresenter> create(Provider<ProfileManager> sessionProvider) {
    return new EmailRootTabFragmentPresenter_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(EmailRootTabFragmentPresenter instance) {
    injectSession(instance, sessionProvider.get());
  }

    /**
     * Static helper that other generated code can call to set the session field without going
     * through injectMembers.
     */
    public static void injectSession(EmailRootTabFragmentPresenter instance, ProfileManager session) {
        instance.profileStore = session;
    }
}
