/*
 * Dagger members injector for EmailVerificationFragmentPresenter: each injectMembers call reads
 * one ApiService and one ProfileManager from its providers and assigns them to apiService and
 * profileHolder, API first. The static methods do those single assignments and are public so that
 * other generated components can reuse them.
 */
package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailVerificationFragmentPresenter_MembersInjector implements MembersInjector<EmailVerificationFragmentPresenter> {
  private final Provider<ApiService> repositoryProvider;
  private final Provider<ProfileManager> sessionHolderProvider;

  public EmailVerificationFragmentPresenter_MembersInjector(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionHolderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionHolderProvider = sessionHolderProvider;
  }

  public static MembersInjector<EmailVerificationFragmentPresenter> create(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionHolderProvider) {
    return new EmailVerificationFragmentPresenter_MembersInjector(repositoryProvider, sessionHolderProvider);
  }

  @Override
  public void injectMembers(EmailVerificationFragmentPresenter instance) {
    // No null check happens here; whatever the providers return is stored.
    injectRepository(instance, repositoryProvider.get());
    injectSession(instance, sessionHolderProvider.get());
  }

    public static void injectRepository(EmailVerificationFragmentPresenter instance, ApiService repository) {
        instance.apiService = repository;
    }

    /**
     * Overwrites any holder set earlier, so injecting twice keeps only the latest value.
     */
    public static void injectSession(EmailVerificationFragmentPresenter instance, ProfileManager sessionHolder) {
        instance.profileHolder = sessionHolder;
    }
}
