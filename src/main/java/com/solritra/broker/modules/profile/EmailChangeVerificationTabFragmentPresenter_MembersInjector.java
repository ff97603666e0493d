/*
 * Dagger members injector for EmailChangeVerificationTabFragmentPresenter: on injectMembers it
 * pulls an ApiService and a ProfileManager from the two providers and stores them in emailApi and
 * profileStore. Both fields must be reachable from this package, because they are assigned
 * directly and not through setters.
 */
package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailChangeVerificationTabFragmentPresenter_MembersInjector implements MembersInjector<EmailChangeVerificationTabFragmentPresenter> {
  private final Provider<ApiService> repositoryProvider;
  private final Provider<ProfileManager> sessionProvider;

  public EmailChangeVerificationTabFragmentPresenter_MembersInjector(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<EmailChangeVerificationTabFragmentPresenter> create(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionProvider) {
    return new EmailChangeVerificationTabFragmentPresenter_MembersInjector(repositoryProvider, sessionProvider);
  }

  @Override
  public void injectMembers(EmailChangeVerificationTabFragmentPresenter instance) {
    // Each injection calls get() on both providers; with unscoped providers, every presenter gets
    // fresh instances.
    injectRepository(instance, repositoryProvider.get());
    injectSession(instance, sessionProvider.get());
  }

    /**
     * Public and static, so a component can inject this one field with an instance it already has.
     */
    public static void injectRepository(EmailChangeVerificationTabFragmentPresenter instance, ApiService repository) {
        instance.emailApi = repository;
    }

    public static void injectSession(EmailChangeVerificationTabFragmentPresenter instance, ProfileManager session) {
        instance.profileStore = session;
    }
}
