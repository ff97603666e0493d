/*
 * Gives a PasswordRecoveryFragment its ProfileManager. create wraps a provider, and injectMembers
 * asks that provider for a value on each call and stores it through the static setter.
 */
package com.solritra.broker.modules.signin;

import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * injectProfileRepository writes to profileRepository.
 */
public final class PasswordRecoveryFragment_MembersInjector implements MembersInjector<PasswordRecoveryFragment> {
  private final Provider<ProfileManager> profileRepositoryProvider;

  public PasswordRecoveryFragment_MembersInjector(Provider<ProfileManager> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<PasswordRecoveryFragment> create(Provider<ProfileManager> profileRepositoryProvider) {
    return new PasswordRecoveryFragment_MembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryFragment instance) {
    // A fresh get() on every injection, so a recreated fragment is given whatever the provider
    // returns at that moment.
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  public static void injectProfileRepository(
      PasswordRecoveryFragment instance, ProfileManager profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
