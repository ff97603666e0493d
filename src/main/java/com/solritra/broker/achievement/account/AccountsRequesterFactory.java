/*
 * Dagger factory that makes AccountsRequester instances from an ApiService provider and a
 * ProfileManager provider. The constructor and create() only store the two providers, and neither
 * is resolved until get() runs.
 */
package com.solritra.broker.achievement.account;

import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves both providers and builds a new AccountsRequester from their current
 * instances.
 */
public final class AccountsRequesterFactory implements Factory<AccountsRequester> {
  /**
   * Kept as a provider, not an instance, so each get() receives whatever instance the provider
   * hands out at that moment.
   */
  private final Provider<ApiService> serviceProvider;
  private final Provider<ProfileManager> profileProvider;

  public AccountsRequesterFactory(Provider<ApiService> serviceProvider,
      Provider<ProfileManager> profileProvider) {
    this.serviceProvider = serviceProvider;
    this.profileProvider = profileProvider;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static AccountsRequesterFactory create(Provider<ApiService> serviceProvider,
      Provider<ProfileManager> profileProvider) {
    return new AccountsRequesterFactory(serviceProvider, profileProvider);
  }

  @Override
  public AccountsRequester get() {
    // Service comes before profile manager, as the AccountsRequester constructor expects; if
    // either provider throws, the call fails and no requester is built.
    return new AccountsRequester(serviceProvider.get(), profileProvider.get());
  }
}
