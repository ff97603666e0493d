package com.solritra.broker.modules.bonus;

import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.WelcomeCouponController;
import com.solritra.broker.trading.ServerTimeRequest;

public final class WelcomeBonusFragmentPresenter_MembersInjector
    implements g.b<WelcomeBonusFragmentPresenter> {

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
