/*
 * Dagger members injector for EmailSendAgainTabFragmentPresenter that copies one ApiService into
 * apiService and one ProfileManager into profileHolder, reading each provider once per
 * injectMembers call.
 */
package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSendAgainTabFragmentPresenter_MembersInjector implements MembersInjector<EmailSendAgainTabFragmentPresenter> {
  private final Provider<ApiService> repositoryProvider;
  private final Provider<ProfileManager> sessionProvider;

  public EmailSendAgainTabFragmentPresenter_MembersInjector(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<EmailSendAgainTabFragmentPresenter> create(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionProvider) {
    return new EmailSendAgainTabFragmentPresenter_MembersInjector(repositoryProvider, sessionProvider);
  }

  @Override
  public void injectMembers(EmailSendAgainTabFragmentPresenter instance) {
    // The order is fixed, with the API service assigned before the profile holder; neither value
    // is null-checked here.
    injectRepository(instance, repositoryProvider.get());
    injectSession(instance, sessionProvider.get());
  }

    /**
     * These direct field writes require apiService and profileHolder to stay non-private in the
     * presenter.
     */
    public static void injectRepository(EmailSendAgainTabFragmentPresenter instance, ApiService repository) {
        instance.apiService = repository;
    }

    public static void injectSession(EmailSendAgainTabFragmentPresenter instance, ProfileManager session) {
        instance.profileHolder = session;
    }
}
