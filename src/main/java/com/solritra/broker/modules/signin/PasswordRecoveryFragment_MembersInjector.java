package com.solritra.broker.modules.signin;

import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * injectProfileRepository writes to profileRepository.
 */
public final class PasswordRecoveryFragment_MembersInjector implements MembersInjector<PasswordRecoveryFragment> {
  private final Provider<ProfileManager> authServiceProvider;

  public PasswordRecoveryFragment_MembersInjector(Provider<ProfileManager> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<PasswordRecoveryFragment> create(Provider<ProfileManager> authServiceProvider) {
    return new PasswordRecoveryFragment_MembersInjector(authServiceProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryFragment instance) {
    injectProfileRepository(instance, authServiceProvider.get());
  }

  public static void injectProfileRepository(
      PasswordRecoveryFragment instance, ProfileManager authService) {
    instance.profileRepository = authService;
  }
}
