/*
 * Dagger members injector for the welcome-bonus presenter. It holds one provider per dependency
 * and, in injectMembers, takes a value from each and writes it into the presenter's protected
 * fields. The static inject methods each assign one field, which works because this class shares
 * the presenter's package. Nothing is injected until injectMembers or one of these methods runs.
 */
package com.solritra.broker.modules.bonus;

import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.WelcomeCouponController;
import com.solritra.broker.trading.ServerTimeRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WelcomeBonusFragmentPresenter_MembersInjector
    implements MembersInjector<WelcomeBonusFragmentPresenter> {
  /**
   * Each provider's name is the field it fills plus "Provider", so timeProvider is filled from
   * timeProviderProvider.
   */
  private final Provider<ServerTimeRequest> timeProviderProvider;
  private final Provider<ProfileManager> profileManagerProvider;
  private final Provider<WelcomeCouponController> couponRepositoryProvider;

  public WelcomeBonusFragmentPresenter_MembersInjector(Provider<ServerTimeRequest> timeProviderProvider, Provider<ProfileManager> profileManagerProvider, Provider<WelcomeCouponController> couponRepositoryProvider) {
    this.timeProviderProvider = timeProviderProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  public static MembersInjector<WelcomeBonusFragmentPresenter> create(Provider<ServerTimeRequest> timeProviderProvider, Provider<ProfileManager> profileManagerProvider, Provider<WelcomeCouponController> couponRepositoryProvider) {
    return new WelcomeBonusFragmentPresenter_MembersInjector(timeProviderProvider, profileManagerProvider, couponRepositoryProvider);
  }

  @Override
  public void injectMembers(WelcomeBonusFragmentPresenter instance) {
    // Every call asks each provider again, so whether the presenter gets shared or new objects
    // depends on how the providers are scoped.
    injectTimeProvider(instance, timeProviderProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectCouponRepository(instance, couponRepositoryProvider.get());
  }


  public static void injectTimeProvider(
      WelcomeBonusFragmentPresenter instance, ServerTimeRequest timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectProfileManager(
      WelcomeBonusFragmentPresenter instance, ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectCouponRepository(
      WelcomeBonusFragmentPresenter instance, WelcomeCouponController couponRepository) {
    instance.couponRepository = couponRepository;
  }
}
