/*
 * Dagger members injector for ChangeEmailFragmentPresenter: injectMembers takes one ApiService and
 * one ProfileManager from its providers and writes them into the presenter's emailApi and
 * profileStore fields, repository first. The static inject methods each set one field and can be
 * called without an injector instance.
 */
package com.solritra.broker.modules.profile;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailFragmentPresenter_MembersInjector implements MembersInjector<ChangeEmailFragmentPresenter> {
  private final Provider<ApiService> repositoryProvider;
  private final Provider<ProfileManager> sessionProvider;

  public ChangeEmailFragmentPresenter_MembersInjector(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ChangeEmailFragmentPresenter> create(Provider<ApiService> repositoryProvider, Provider<ProfileManager> sessionProvider) {
    return new ChangeEmailFragmentPresenter_MembersInjector(repositoryProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ChangeEmailFragmentPresenter instance) {
    // The providers are asked on every call, so whether presenters share these objects depends on
    // how the providers are scoped.
    injectRepository(instance, repositoryProvider.get());
    injectSession(instance, sessionProvider.get());
  }

    public static void injectRepository(ChangeEmailFragmentPresenter instance, ApiService repository) {
        instance.emailApi = repository;
    }

    public static void injectSession(ChangeEmailFragmentPresenter instance, ProfileManager session) {
        instance.profileStore = session;
    }
}
