package com.solritra.broker.di;

import com.solritra.broker.modules.cashier.CashierActivityPresenter;
import com.solritra.broker.modules.experements.invites.FacebookInvitesFriendsPresenter;
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenPresenter;

/**
 * The root graph as the application holds it: everything AppComponent offers, with a builder for
 * the child graph that yields an {@link AppSubcomponent}. BrokerComponent implements it.
 */
public interface AppComponentBase extends ServiceSubcomponent {

  @Override
  AppSubcomponent.Builder newSubcomponent();

  /**
   * The names the screens use for the root getters.
   */
  default PlatformBlockingScreenPresenter platformBlockingScreenPresenter() {
    return getPlatformBlockingPresenter();
  }

  default FacebookInvitesFriendsPresenter facebookInvitesFriendsPresenter() {
    return getFacebookInvitesFriendsPresenter();
  }

  default CashierActivityPresenter createCashierPresenter() {
    return getCashierActivityPresenter();
  }
}
