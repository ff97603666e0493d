package com.solritra.broker.modules.signin;

import com.solritra.broker.trading.ProfileManager;

/**
 * injectAuthService writes to profileRepository, not to a field called authService.
 */
public final class PasswordRecoveryFragment_MembersInjector implements g.b<PasswordRecoveryFragment> {
  public static void injectAuthService(
      PasswordRecoveryFragment instance, ProfileManager authService) {
    instance.profileRepository = authService;
  }
}
