/*
 * Declares the application-level Dagger component contract. The inject methods fill the injectable
 * members of objects created elsewhere: the application, a messaging service, presenters,
 * fragments and a chart annotation. The getters return presenters straight from the graph, and
 * newSubcomponent opens a child graph. Callers must call the matching inject before touching any
 * injected field of those objects, since inject is what sets those fields. Which bindings back
 * each member is decided by the implementing component, not by this interface.
 */
package com.solritra.broker.di;

import com.solritra.broker.MainApplication;
import com.solritra.broker.common.notifications.fcm.SolritraFirebaseMessagingService;
import com.solritra.broker.errors.AppInitializer;
import com.solritra.broker.tpsl.TpSlInputField;
import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.modules.agreement.AgreementPresenter;
import com.solritra.broker.modules.cashier.CardSpinnerController;
import com.solritra.broker.modules.cashier.CashierActivityPresenter;
import com.solritra.broker.modules.cashier.OneClickPaymentFragmentPresenter;
import com.solritra.broker.modules.experements.invites.FacebookInvitesFriendsPresenter;
import com.solritra.broker.modules.experements.invites.FriendsFragment;
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenPresenter;
import com.solritra.broker.modules.profile.ChangeEmailFragmentPresenter;
import com.solritra.broker.modules.profile.EmailVerificationFragmentPresenter;
import com.solritra.broker.modules.signin.PasswordRecoveryFragment;
import com.solritra.broker.modules.signin.PasswordRecoveryFragmentPresenter;
import com.solritra.broker.modules.signin.SignInFragmentPresenter;
import com.solritra.broker.modules.signup.AgreementDialogFragmentPresenter;
import com.solritra.broker.modules.signup.SignUpFragmentPresenter;
import com.solritra.broker.modules.signup.SignUpPresenter;
import com.solritra.broker.modules.splash.SplashScreenActivityPresenter;
import com.solritra.broker.modules.trading.binary.DemoSuccessDialogPresenter;
import com.solritra.broker.modules.trading.binary.charts.ChartDealsFragmentBinPresenter;
import com.solritra.broker.modules.trading.cfd.charts.ChartDealsFragmentCfdPresenter;
import com.solritra.broker.modules.trading.charts.annotations.CountdownAnnotation;
import com.solritra.broker.modules.trading.eds.charts.ChartDealsEdsPresenter;
import com.solritra.broker.modules.trading.menu.MenuDialogFragmentPresenter;
import com.solritra.broker.modules.trading.update.SoftUpdateFragmentPresenter;
import com.solritra.broker.net.ConnectionManager;

public interface AppComponent {
  /**
   * Returns a BrokerSubcomponent.Builder, so the child graph is created through it rather than
   * directly.
   */
  BrokerSubcomponent.Builder newSubcomponent();

  /**
   * Each inject overload takes an already built instance and sets its injectable members from this
   * graph. Members injection works from the declared parameter type, so a subclass passed here
   * gets only the members that type and its supertypes declare.
   */
  void inject(MainApplication application);

  void inject(SolritraFirebaseMessagingService service);

  void inject(AppInitializer initializer);

  void inject(LocaleManager localeManager);

  void inject(TpSlInputField field);

  void inject(ConnectionManager connectionManager);

  void inject(CardSpinnerController cardSpinnerController);

  void inject(OneClickPaymentFragmentPresenter presenter);

  void inject(FriendsFragment fragment);

  void inject(ChangeEmailFragmentPresenter fragmentPresenter);

  void inject(EmailVerificationFragmentPresenter emailVerificationFragmentPresenter);

  void inject(PasswordRecoveryFragment fragment);

  void inject(PasswordRecoveryFragmentPresenter fragmentPresenter);

  void inject(SignInFragmentPresenter fragmentPresenter);

  void inject(AgreementDialogFragmentPresenter fragmentPresenter);

  void inject(SignUpFragmentPresenter fragmentPresenter);

  void inject(SplashScreenActivityPresenter activityPresenter);

  void inject(DemoSuccessDialogPresenter demoSuccessDialogPresenter);

  void inject(ChartDealsFragmentBinPresenter presenter);

  void inject(ChartDealsFragmentCfdPresenter presenter);

  /**
   * CountdownAnnotation is a chart annotation rather than a screen class, yet it draws from the
   * same root graph as the presenters.
   */
  void inject(CountdownAnnotation annotation);

  void inject(ChartDealsEdsPresenter chartDealsEdsPresenter);

  void inject(MenuDialogFragmentPresenter presenter);

  void inject(SoftUpdateFragmentPresenter softUpdateFragmentPresenter);

  /**
   * Unlike the inject methods, these getters hand out a presenter instance built by the graph, so
   * the caller does not construct it. Whether repeated calls share one instance depends on the
   * scope of that presenter's binding.
   */
  PlatformBlockingScreenPresenter getPlatformBlockingPresenter();

  SignUpPresenter getSignUpPresenter();

  CashierActivityPresenter getCashierActivityPresenter();
  AgreementPresenter getAgreementPresenter();

  FacebookInvitesFriendsPresenter getFacebookInvitesFriendsPresenter();
}
