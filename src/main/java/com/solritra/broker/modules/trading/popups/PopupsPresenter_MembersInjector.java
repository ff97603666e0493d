/*
 * Fills the dependency fields of a PopupsPresenter through Dagger's MembersInjector contract.
 * Eighteen javax.inject Providers are kept, one per dependency. injectMembers asks each provider
 * for a value and hands it to a static setter that assigns one presenter field. The static setters
 * can also be called on their own to set a single field. They assign the presenter's fields
 * directly from another class in the same package, so those fields cannot be private.
 */
package com.solritra.broker.modules.trading.popups;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.features.flavor.callbacks.AssetCallback;
import com.solritra.broker.modules.splash.LogoProvider;
import com.solritra.broker.modules.trading.update.SoftUpdateUseCase;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.DealEventDispatcher;
import com.solritra.broker.trading.PaymentManager;
import com.solritra.broker.trading.PauseResumeHelper;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.WelcomeCouponController;
import com.solritra.broker.trading.ZoomThrottle;
import com.solritra.broker.ui.DateFormatter;

import dagger.MembersInjector;

public final class PopupsPresenter_MembersInjector implements MembersInjector<PopupsPresenter> {
  /**
   * Each provider field is the source for one presenter dependency. It is final and set once in
   * the constructor, so every injection draws from the same providers. A provider's get() may
   * return a fresh object or a shared one, depending on how its binding is scoped.
   */
  private final javax.inject.Provider<DealEventDispatcher> dealsStoreProvider;
  private final javax.inject.Provider<WelcomeCouponController> welcomeBonusStoreProvider;
  private final javax.inject.Provider<PaymentManager> popupStoreProvider;
  private final javax.inject.Provider<PauseResumeHelper> connectionStoreProvider;
  private final javax.inject.Provider<AssetManager> assetStoreProvider;
  private final javax.inject.Provider<AssetCallback> assetCallbackProvider;
  private final javax.inject.Provider<ZoomThrottle> zoomThrottleProvider;
  private final javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider;
  private final javax.inject.Provider<LogoProvider> logoProviderProvider;
  private final javax.inject.Provider<SoftUpdateUseCase> softUpdateUseCaseProvider;
  private final javax.inject.Provider<AppAnalytics> appAnalyticsProvider;
  private final javax.inject.Provider<FeatureToggle> featureToggleProvider;
  private final javax.inject.Provider<FullscreenNavigator> fullscreenNavigatorProvider;
  private final javax.inject.Provider<PopupQueue> popupQueueProvider;
  private final javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider;
  private final javax.inject.Provider<DateFormatter> dateFormatterProvider;
  private final javax.inject.Provider<ProfileManager> profileManagerProvider;
  private final javax.inject.Provider<SessionEndNotifier> timeLimitControllerProvider;

  /**
   * Only stores the providers and never calls get(), so no dependency is built until injectMembers
   * runs. Every parameter has a different Provider type, so swapping two arguments fails to
   * compile instead of wiring the wrong dependency.
   */
  public PopupsPresenter_MembersInjector(javax.inject.Provider<DealEventDispatcher> dealsStoreProvider, javax.inject.Provider<WelcomeCouponController> welcomeBonusStoreProvider, javax.inject.Provider<PaymentManager> popupStoreProvider, javax.inject.Provider<PauseResumeHelper> connectionStoreProvider, javax.inject.Provider<AssetManager> assetStoreProvider, javax.inject.Provider<AssetCallback> assetCallbackProvider, javax.inject.Provider<ZoomThrottle> zoomThrottleProvider, javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider, javax.inject.Provider<LogoProvider> logoProviderProvider, javax.inject.Provider<SoftUpdateUseCase> softUpdateUseCaseProvider, javax.inject.Provider<AppAnalytics> appAnalyticsProvider, javax.inject.Provider<FeatureToggle> featureToggleProvider, javax.inject.Provider<FullscreenNavigator> fullscreenNavigatorProvider, javax.inject.Provider<PopupQueue> popupQueueProvider, javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider, javax.inject.Provider<DateFormatter> dateFormatterProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<SessionEndNotifier> timeLimitControllerProvider) {
    this.dealsStoreProvider = dealsStoreProvider;
    this.welcomeBonusStoreProvider = welcomeBonusStoreProvider;
    this.popupStoreProvider = popupStoreProvider;
    this.connectionStoreProvider = connectionStoreProvider;
    this.assetStoreProvider = assetStoreProvider;
    this.assetCallbackProvider = assetCallbackProvider;
    this.zoomThrottleProvider = zoomThrottleProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.logoProviderProvider = logoProviderProvider;
    this.softUpdateUseCaseProvider = softUpdateUseCaseProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.fullscreenNavigatorProvider = fullscreenNavigatorProvider;
    this.popupQueueProvider = popupQueueProvider;
    this.serverTimeRequestProvider = serverTimeRequestProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.timeLimitControllerProvider = timeLimitControllerProvider;
  }

  /**
   * Static factory that forwards all eighteen providers unchanged to the constructor and returns
   * the result typed as the MembersInjector interface.
   */
  public static dagger.MembersInjector<PopupsPresenter> create(javax.inject.Provider<DealEventDispatcher> dealsStoreProvider, javax.inject.Provider<WelcomeCouponController> welcomeBonusStoreProvider, javax.inject.Provider<PaymentManager> popupStoreProvider, javax.inject.Provider<PauseResumeHelper> connectionStoreProvider, javax.inject.Provider<AssetManager> assetStoreProvider, javax.inject.Provider<AssetCallback> assetCallbackProvider, javax.inject.Provider<ZoomThrottle> zoomThrottleProvider, javax.inject.Provider<CurrencyFormatter> currencyFormatterProvider, javax.inject.Provider<LogoProvider> logoProviderProvider, javax.inject.Provider<SoftUpdateUseCase> softUpdateUseCaseProvider, javax.inject.Provider<AppAnalytics> appAnalyticsProvider, javax.inject.Provider<FeatureToggle> featureToggleProvider, javax.inject.Provider<FullscreenNavigator> fullscreenNavigatorProvider, javax.inject.Provider<PopupQueue> popupQueueProvider, javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider, javax.inject.Provider<DateFormatter> dateFormatterProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<SessionEndNotifier> timeLimitControllerProvider) {
    return new PopupsPresenter_MembersInjector(dealsStoreProvider, welcomeBonusStoreProvider, popupStoreProvider, connectionStoreProvider, assetStoreProvider, assetCallbackProvider, zoomThrottleProvider, currencyFormatterProvider, logoProviderProvider, softUpdateUseCaseProvider, appAnalyticsProvider, featureToggleProvider, fullscreenNavigatorProvider, popupQueueProvider, serverTimeRequestProvider, dateFormatterProvider, profileManagerProvider, timeLimitControllerProvider);
  }

  /**
   * Pulls one value from each provider in field order and passes it to the matching static setter.
   * Values are requested only at this point, so repeated calls can hand out new objects for
   * unscoped bindings. If a get() throws, the fields after it in this sequence stay unassigned.
   */
  @Override
  public void injectMembers(PopupsPresenter instance) {
    injectDealsStore(instance, dealsStoreProvider.get());
    injectWelcomeBonusStore(instance, welcomeBonusStoreProvider.get());
    injectPopupStore(instance, popupStoreProvider.get());
    injectConnectionStore(instance, connectionStoreProvider.get());
    injectAssetStore(instance, assetStoreProvider.get());
    injectAssetCallback(instance, assetCallbackProvider.get());
    injectZoomThrottle(instance, zoomThrottleProvider.get());
    injectCurrencyFormatter(instance, currencyFormatterProvider.get());
    injectLogoProvider(instance, logoProviderProvider.get());
    injectSoftUpdateUseCase(instance, softUpdateUseCaseProvider.get());
    injectAppAnalytics(instance, appAnalyticsProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectFullscreenNavigator(instance, fullscreenNavigatorProvider.get());
    injectPopupQueue(instance, popupQueueProvider.get());
    injectServerTimeRequest(instance, serverTimeRequestProvider.get());
    injectDateFormatter(instance, dateFormatterProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectTimeLimitController(instance, timeLimitControllerProvider.get());
  }


  /**
   * Writes the dispatcher into the presenter's dealEventDispatcher field. The parameter and field
   * names differ; the type is what ties them together.
   */
  public static void injectDealsStore(PopupsPresenter instance, DealEventDispatcher dealsStore) {
    instance.dealEventDispatcher = dealsStore;
  }

  /**
   * Assigns the controller to welcomeCouponController, replacing whatever the presenter held
   * before.
   */
  public static void injectWelcomeBonusStore(PopupsPresenter instance,
      WelcomeCouponController welcomeBonusStore) {
    instance.welcomeCouponController = welcomeBonusStore;
  }

  /**
   * Stores the PaymentManager argument in paymentManager; a null argument is stored as is, without
   * a check.
   */
  public static void injectPopupStore(PopupsPresenter instance, PaymentManager popupStore) {
    instance.paymentManager = popupStore;
  }

  /**
   * Sets pauseResumeHelper from the argument named connectionStore.
   */
  public static void injectConnectionStore(PopupsPresenter instance, PauseResumeHelper connectionStore) {
    instance.pauseResumeHelper = connectionStore;
  }

  /**
   * Sets assetManager from the argument named assetStore.
   */
  public static void injectAssetStore(PopupsPresenter instance, AssetManager assetStore) {
    instance.assetManager = assetStore;
  }

  /**
   * Assigns assetCallback directly; like the other setters it can be called outside injectMembers
   * to replace this one dependency.
   */
  public static void injectAssetCallback(PopupsPresenter instance, AssetCallback assetCallback) {
    instance.assetCallback = assetCallback;
  }

  /**
   * Assigns zoomThrottle; no other field is touched.
   */
  public static void injectZoomThrottle(PopupsPresenter instance, ZoomThrottle zoomThrottle) {
    instance.zoomThrottle = zoomThrottle;
  }

  /**
   * Assigns currencyFormatter on the given presenter.
   */
  public static void injectCurrencyFormatter(PopupsPresenter instance,
      CurrencyFormatter currencyFormatter) {
    instance.currencyFormatter = currencyFormatter;
  }

  /**
   * Assigns logoProvider on the given presenter.
   */
  public static void injectLogoProvider(PopupsPresenter instance, LogoProvider logoProvider) {
    instance.logoProvider = logoProvider;
  }

  /**
   * Assigns softUpdateUseCase; the presenter holds the object itself, not the provider.
   */
  public static void injectSoftUpdateUseCase(PopupsPresenter instance,
      SoftUpdateUseCase softUpdateUseCase) {
    instance.softUpdateUseCase = softUpdateUseCase;
  }

  /**
   * Assigns appAnalytics on the given presenter.
   */
  public static void injectAppAnalytics(PopupsPresenter instance, AppAnalytics appAnalytics) {
    instance.appAnalytics = appAnalytics;
  }

  /**
   * Assigns featureToggle on the given presenter.
   */
  public static void injectFeatureToggle(PopupsPresenter instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  /**
   * Assigns fullscreenNavigator on the given presenter.
   */
  public static void injectFullscreenNavigator(PopupsPresenter instance,
      FullscreenNavigator fullscreenNavigator) {
    instance.fullscreenNavigator = fullscreenNavigator;
  }

  /**
   * Assigns popupQueue, the only dependency here whose type sits in the presenter's own package.
   */
  public static void injectPopupQueue(PopupsPresenter instance, PopupQueue popupQueue) {
    instance.popupQueue = popupQueue;
  }

  /**
   * Assigns serverTimeRequest on the given presenter.
   */
  public static void injectServerTimeRequest(PopupsPresenter instance,
      ServerTimeRequest serverTimeRequest) {
    instance.serverTimeRequest = serverTimeRequest;
  }

  /**
   * Assigns dateFormatter on the given presenter.
   */
  public static void injectDateFormatter(PopupsPresenter instance, DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  /**
   * Assigns profileManager on the given presenter.
   */
  public static void injectProfileManager(PopupsPresenter instance, ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  /**
   * Writes the SessionEndNotifier argument, named timeLimitController, into the presenter's
   * sessionEndNotifier field. This is the last setter injectMembers calls.
   */
  public static void injectTimeLimitController(PopupsPresenter instance,
      SessionEndNotifier timeLimitController) {
    instance.sessionEndNotifier = timeLimitController;
  }
}
