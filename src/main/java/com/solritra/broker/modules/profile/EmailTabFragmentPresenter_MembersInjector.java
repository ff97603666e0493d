/*
 * Dagger members injector for EmailTabFragmentPresenter: injectMembers gets an ApiService and a
 * ProfileManager from its providers and writes them into apiService and profileHolder through the
 * two static methods.
 */
package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailTabFragmentPresenter_MembersInjector implements MembersInjector<EmailTabFragmentPresenter> {
  private final Provider<ApiService> repositoryProvider;
  private final Provider<ProfileManager> sessionHolderProvider;

  public EmailTabFragmentPresenter_MembersInjector(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionHolderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionHolderProvider = sessionHolderProvider;
  }

  public static MembersInjector<EmailTabFragmentPresenter> create(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionHolderProvider) {
    return new EmailTabFragmentPresenter_MembersInjector(repositoryProvider, sessionHolderProvider);
  }

  @Override
  public void injectMembers(EmailTabFragmentPresenter instance) {
    // Values come from get() at injection time, so a presenter injected again receives whatever
    // the providers return at that point.
    injectRepository(instance, repositoryProvider.get());
    injectSession(instance, sessionHolderProvider.get());
  }

    public static void injectRepository(EmailTabFragmentPresenter instance, ApiService repository) {
        instance.apiService = repository;
    }

    /**
     * Plain assignment: a repeated call overwrites the previous holder.
     */
    public static void injectSession(EmailTabFragmentPresenter instance, ProfileManager sessionHolder) {
        instance.profileHolder = sessionHolder;
    }
}
