package com.solritra.broker.modules.signin;

import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * injectAuthService writes to profileRepository, not to a field called authService.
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
    injectAuthService(instance, authServiceProvider.get());
  }

  public static void injectAuthService(
      PasswordRecoveryFragment instance, ProfileManager authService) {
    instance.profileRepository = authService;
  }
}
