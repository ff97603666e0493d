package com.solritra.broker.modules.trading.popups;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.features.flavor.callbacks.AssetCallback;
import com.solritra.broker.modules.splash.LogoProvider;
import com.solritra.broker.modules.trading.update.SoftUpdateUseCase;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.trading.DealEventDispatcher;
import com.solritra.broker.trading.PaymentManager;
import com.solritra.broker.trading.PauseResumeHelper;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.WelcomeCouponController;
import com.solritra.broker.trading.ZoomThrottle;
import com.solritra.broker.ui.DateFormatter;

import dagger.MembersInjector;

/**
 * Fills each dependency of a PopupsPresenter by assigning the field directly, so every target
 * field must stay non-private and keep its declared type. No setter checks for null, so a null
 * argument is stored as given.
 */
public final class PopupsPresenter_MembersInjector implements MembersInjector<PopupsPresenter> {

  /**
   * Each setter overwrites any earlier value, so calling one twice keeps only the last instance.
   */
  public static void injectDealsStore(PopupsPresenter instance, DealEventDispatcher dealsStore) {
    instance.dealsStore = dealsStore;
  }

  public static void injectWelcomeBonusStore(PopupsPresenter instance,
      WelcomeCouponController welcomeBonusStore) {
    instance.welcomeBonusStore = welcomeBonusStore;
  }

  /**
   * The field named popupStore holds a PaymentManager. Names and types here do not follow one
   * pattern, so match setters to fields by the field name.
   */
  public static void injectPopupStore(PopupsPresenter instance, PaymentManager popupStore) {
    instance.popupStore = popupStore;
  }

  public static void injectConnectionStore(PopupsPresenter instance, PauseResumeHelper connectionStore) {
    instance.connectionStore = connectionStore;
  }

  public static void injectAssetStore(PopupsPresenter instance, AssetManager2 assetStore) {
    instance.assetStore = assetStore;
  }

  public static void injectAssetCallback(PopupsPresenter instance, AssetCallback assetCallback) {
    instance.assetCallback = assetCallback;
  }

  public static void injectZoomThrottle(PopupsPresenter instance, ZoomThrottle zoomThrottle) {
    instance.zoomThrottle = zoomThrottle;
  }

  public static void injectCurrencyFormatter(PopupsPresenter instance,
      CurrencyFormatter currencyFormatter) {
    instance.currencyFormatter = currencyFormatter;
  }

  public static void injectLogoProvider(PopupsPresenter instance, LogoProvider logoProvider) {
    instance.logoProvider = logoProvider;
  }

  public static void injectSoftUpdateUseCase(PopupsPresenter instance,
      SoftUpdateUseCase softUpdateUseCase) {
    instance.softUpdateUseCase = softUpdateUseCase;
  }

  public static void injectAppAnalytics(PopupsPresenter instance, AppAnalytics appAnalytics) {
    instance.appAnalytics = appAnalytics;
  }

  public static void injectFeatureToggle(PopupsPresenter instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectFullscreenNavigator(PopupsPresenter instance,
      FullscreenNavigator fullscreenNavigator) {
    instance.fullscreenNavigator = fullscreenNavigator;
  }

  public static void injectPopupQueue(PopupsPresenter instance, PopupQueue popupQueue) {
    instance.popupQueue = popupQueue;
  }

  public static void injectServerTimeRequest(PopupsPresenter instance,
      ServerTimeRequest serverTimeRequest) {
    instance.serverTimeRequest = serverTimeRequest;
  }

  public static void injectDateFormatter(PopupsPresenter instance, DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void injectProfileManager(PopupsPresenter instance, ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  /**
   * The timeLimitController field takes a SessionEndNotifier, and renaming either side breaks this
   * assignment at compile time.
   */
  public static void injectTimeLimitController(PopupsPresenter instance,
      SessionEndNotifier timeLimitController) {
    instance.timeLimitController = timeLimitController;
  }
}
