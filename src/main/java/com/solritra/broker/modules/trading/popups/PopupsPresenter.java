/*
 * Decides which popups sit over the trading screen and for how long, keeping them in popupQueue,
 * whose list the container's adapter shows. onCreate injects dependencies and builds the
 * SessionEndNotifier. onTakeView then registers listeners that turn deals, deposits, welcome
 * coupons, asset changes, chart zoom, connection pause and resume, achievements, soft updates and
 * session end into popups, and onDropView removes most of them. Timed popups are removed by a
 * single-thread scheduler that is created on demand and shut down when its pending count reaches
 * zero. A Timer refreshes the welcome bonus countdown every 500 ms.
 */
package com.solritra.broker.modules.trading.popups;

import android.os.Bundle;

import com.solritra.broker.MainApplication;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.base.BasePresenter;
import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.data.types.Achievement;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.WelcomeCoupon;
import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData;
import com.solritra.broker.commands.ScreensKt;
import com.solritra.broker.features.flavor.callbacks.AchievementCallback;
import com.solritra.broker.features.flavor.callbacks.AssetCallback;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.splash.LogoProvider;
import com.solritra.broker.modules.trading.popups.n.AchievementPopup;
import com.solritra.broker.modules.trading.popups.n.AutoTimeFramePopup;
import com.solritra.broker.modules.trading.popups.n.DealsPopup;
import com.solritra.broker.modules.trading.popups.n.PaymentPopup;
import com.solritra.broker.modules.trading.popups.n.PopupModel;
import com.solritra.broker.modules.trading.popups.n.SoftUpdatePopup;
import com.solritra.broker.modules.trading.popups.n.TradingDiscontinuancePopup;
import com.solritra.broker.modules.trading.popups.n.UnstableConnectionPopup;
import com.solritra.broker.modules.trading.popups.n.WelcomeBonusPopup;
import com.solritra.broker.modules.trading.update.SoftUpdateUseCase;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.DealEventDispatcher;
import com.solritra.broker.trading.DealsListener;
import com.solritra.broker.trading.PauseResumeHelper;
import com.solritra.broker.trading.PaymentManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.WelcomeCouponController;
import com.solritra.broker.trading.ZoomThrottle;
import com.solritra.broker.ui.DateFormatter;
import com.solritra.tournaments.R;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class PopupsPresenter extends BasePresenter<PopupsContainerLayout> {

  protected AssetManager assetManager;

  protected ZoomThrottle zoomThrottle;

  protected SessionEndNotifier sessionEndNotifier;

  protected DealEventDispatcher dealEventDispatcher;

  protected PauseResumeHelper pauseResumeHelper;

  protected WelcomeCouponController welcomeCouponController;

  protected CurrencyFormatter currencyFormatter;

  protected AssetCallback assetCallback;

  protected ServerTimeRequest serverTimeRequest;

  protected LogoProvider logoProvider;

  protected PaymentManager paymentManager;

  protected ProfileManager profileManager;

  protected FeatureToggle featureToggle;

  protected AppAnalytics appAnalytics;

  protected SoftUpdateUseCase softUpdateUseCase;

  protected FullscreenNavigator fullscreenNavigator;

  /**
   * Holds the popups on screen; its listener, set in onTakeView, refreshes the view after each
   * change.
   */
  protected PopupQueue popupQueue;

  protected DateFormatter dateFormatter;

  /**
   * Non-null only while the welcome bonus refresh runs; startTimer and cancelTimer keep at most
   * one alive.
   */
  private Timer timer = null;

  /**
   * Number of removal tasks still pending on the current executor; it is reset when a new executor
   * is created.
   */
  private int scheduledCount = 0;

  // a cancelled timer's task cannot be scheduled again, so each timer gets a new one
  private TimerTask createRefreshTask() {
    return new TimerTask() {
      @Override
      public void run() {
        // The task runs on the Timer's own thread, so the update is handed to UiThread.post.
        UiThread.post(() -> updateWelcomeBonus(scheduledExecutionTime()));
      }
    };
  }

  /**
   * Null until the first timed popup, and null again after its last pending task has run.
   */
  private ScheduledExecutorService executor;
  private ZoomThrottle.ZoomListener zoomListener = zoomEvent -> {
    // Keeps at most one zoom popup: the same event leaves the one shown alone, and a different
    // event replaces it for 3 seconds.
    PopupModel existingPopup = popupQueue.findPopup(PopupModel.PopupType.AUTOTIMEFRAME);
    if (existingPopup != null) {
      if (((AutoTimeFramePopup) existingPopup).getZoomEvent().equals(zoomEvent)) {
        return;
      } else {
        popupQueue.removePopup(existingPopup);
      }
    }

    enqueuePopup(new AutoTimeFramePopup(zoomEvent), 3);
  };

  private boolean isRealAccount() {
    return featureToggle.isRealAccount();
  }

  private PauseResumeHelper.LifecycleListener connectionListener = new PauseResumeHelper.LifecycleListener() {
    @Override
    public void onResume() {
      PopupModel popup = popupQueue.findPopup(PopupModel.PopupType.UNSTABLE_CONNECTION);
      if (popup != null) {
        popupQueue.removePopup(popup);
      }
    }

    @Override
    public void onPause() {
      // Added at most once per pause and with no timed removal, so it stays until onResume, a
      // swipe or eviction.
      if (popupQueue.findPopup(PopupModel.PopupType.UNSTABLE_CONNECTION) == null) {
        UnstableConnectionPopup popup = new UnstableConnectionPopup();
        addPopup(popup);
      }
    }
  };

  /**
   * Refreshes and switches both go to onAssetChanged, while load and update events are ignored.
   */
  private AssetManager.AssetListener assetListener = new AssetManager.AssetListener() {
    @Override
    public void onAssetRefreshed(int position, Asset asset) {
      onAssetChanged(asset);
    }

    @Override
    public void onAssetsLoaded() {

    }

    @Override
    public void onAssetUpdated(int position, Asset asset) {

    }

    @Override
    public void onAssetSwitched(int position, Asset oldAsset, Asset newAsset) {
      onAssetChanged(newAsset);
    }
  };

  private void refreshPopups() {
    PopupsContainerLayout popupsContainer = getView();
    if (popupsContainer != null) {
      popupsContainer.refresh();
    }
  }

  private void hideTradingDiscontinuance() {
    PopupModel popup = popupQueue.findPopup(PopupModel.PopupType.TRADING_DISCONTINUANCE);
    if (popup != null) {
      popupQueue.removePopup(popup);
    }
  }

  private void resetAfterAssetChange() {
    hideTradingDiscontinuance();
    // Stopping first restarts the notifier for the newly selected asset.
    sessionEndNotifier.stop();
    sessionEndNotifier.start();
  }

  private void onAssetChanged(Asset asset) {
    Asset selectedAsset = assetManager.getSelectedAsset(0);
    // Acts only when the changed asset has the same ric as the asset selected at index 0.
    if (selectedAsset != null && selectedAsset.getRic().equals(asset.getRic())) {
      resetAfterAssetChange();
    }
  }

  private AchievementCallback achievementListener = new AchievementCallback() {

    @Override
    public void onAchievement(Achievement achievement) {
      // A new achievement replaces the one on screen instead of queueing behind it, and each shows
      // for 10 seconds.
      PopupModel popup = popupQueue.findPopup(PopupModel.PopupType.ACHIEVEMENT);
      if (popup != null) {
        popupQueue.removePopup(popup);
      }

      AchievementPopup achievementPopup = new AchievementPopup();
      achievementPopup.setAchievement(achievement);
      enqueuePopup(achievementPopup, 10);
    }

  };

  private PaymentManager.PaymentListener paymentListener = data -> {
    // Only deposits on a real account produce a popup; other reasons and non-real accounts are
    // dropped.
    if (isRealAccount() && PaymentWebServiceData.Reason.deposit.equals(data.reason)) {
      String amount = formatAmount(data.amount);
      PaymentPopup paymentPopup = new PaymentPopup(data.status, amount);
      enqueuePopup(paymentPopup, 10);
    }
  };

  /**
   * Deals of one type add up into one popup: count in dealCount, stakes in totalAmount, and income
   * in totalIncome. For example, deals of 100 and 200 with incomes of 180 and 0 give dealCount 2,
   * totalAmount 300 and totalIncome 180. Only the deal that creates the popup schedules its 10
   * second removal; later deals just refresh it.
   */
  private DealsListener<DealBase> dealsListener = newDeals -> {
    for (DealBase deal : newDeals) {
      if (!isDealVisible(deal)) {
        continue;
      }

      boolean isTournament = "tournament".equals(deal.dealType);
      PopupModel.PopupType popupType = isTournament ? PopupModel.PopupType.TOURNAMENT_DEALS : PopupModel.PopupType.DEALS;
      PopupModel popupModel = popupQueue.findPopup(popupType);
      DealsPopup dealsPopup = (DealsPopup) popupModel;

      if (dealsPopup == null) {
        // A new popup takes the first deal's asset name, and later deals of the same type leave
        // the name unchanged, even for other assets.
        dealsPopup = new DealsPopup(popupType, deal.assetName);
      }

      dealsPopup.setDealCount(dealsPopup.getDealCount() + 1);
      dealsPopup.setTotalAmount(dealsPopup.getTotalAmount() + deal.amount);
      dealsPopup.setTotalIncome(dealsPopup.getTotalIncome() + deal.getIncome());
      // The message shows only the running income, formatted as tugrik for tournaments and as
      // currency otherwise.
      dealsPopup.setMessage(formatDealIncome(isTournament, dealsPopup.getTotalIncome()));

      if (popupModel != null) {
        refreshPopups();
      } else {
        enqueuePopup(dealsPopup, 10);
      }
    }
  };

  private WelcomeCouponController.Listener welcomeBonusListener = new WelcomeCouponController.Listener() {
    @Override
    public void onCouponReceived(WelcomeCoupon coupon) {
      PopupModel popupModel = popupQueue.findPopup(PopupModel.PopupType.WELCOME_BONUS);
      // showWelcomeBonus still declines while any welcome bonus popup exists, so a coupon with a
      // new code appears only after the current popup is gone.
      if (popupModel == null || !((WelcomeBonusPopup) popupModel).hasCouponCode(coupon.code)) {
        showWelcomeBonus(coupon);
      }
    }

    @Override
    public void onNoCoupon() {
      PopupModel popupModel = popupQueue.findPopup(PopupModel.PopupType.WELCOME_BONUS);
      if (popupModel != null) {
        // dismissPopup also cancels the countdown timer.
        dismissPopup(popupModel);
      }
    }
  };

  /**
   * sessionEndNotifier is created in onCreate(); start() below needs that to have run first.
   */
  @Override
  protected void onTakeView(PopupsContainerLayout view) {
    super.onTakeView(view);
    dealEventDispatcher.addGlobalListener(dealsListener);
    paymentManager.addPaymentListener(paymentListener);
    welcomeCouponController.setListener(welcomeBonusListener);
    assetManager.addAssetListener(assetListener);
    zoomThrottle.addChartEventsListener(zoomListener);
    pauseResumeHelper.setListener(connectionListener);
    assetCallback.setAchievementCallback(achievementListener);

    softUpdateUseCase.checkForUpdate();
    softUpdateUseCase.setOnUpdated(this::showSoftUpdatePopup);

    // From here on, every queue change redraws the list through refreshPopups.
    popupQueue.setListener(this::refreshPopups);

    if (popupQueue.findPopup(PopupModel.PopupType.WELCOME_BONUS) != null) {
      // onDropView cancels the timer, so a welcome bonus popup that outlived the view needs it
      // restarted here.
      startTimer();
    }

    sessionEndNotifier.start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, because the notifier below is built from the injected
    // assetManager and serverTimeRequest.
    MainApplication.getAppInstance().getSubcomponent().inject(this);

    sessionEndNotifier = new SessionEndNotifier(assetManager, serverTimeRequest);
    // When the notifier reports a time, that time becomes a trading discontinuance popup.
    sessionEndNotifier.setOnTimeChanged(this::showTradingDiscontinuance);
  }

  /**
   * Removes the deal, payment, coupon, asset and zoom listeners added in onTakeView(view) and stops
   * the notifier before the superclass call.
   */
  @Override
  protected void onDropView() {
    dealEventDispatcher.removeDealListener(dealsListener);
    paymentManager.removePaymentListener(paymentListener);
    welcomeCouponController.setListener(null);
    assetManager.removeAssetListener(assetListener);
    zoomThrottle.removeChartEventsListener(zoomListener);
    sessionEndNotifier.stop();
    cancelTimer();
    super.onDropView();
  }

  public List<PopupModel> getPopups() {
    // PopupsContainerLayout builds its adapter on whatever list this returns.
    return popupQueue.getPopupsView();
  }

  private boolean isDealVisible(DealBase deal) {
    // A real account shows every deal; otherwise only deals whose dealType is "demo" count.
    return featureToggle.isRealAccount() || "demo".equals(deal.dealType);
  }

  private String formatDealIncome(Boolean isTournament, Long amount) {
    return isTournament
            ? currencyFormatter.formatTugrik(amount)
            : currencyFormatter.formatCurrency(amount);
  }

  private String formatAmount(Long amount) {
    return currencyFormatter.formatCompact(amount);
  }

  /**
   * This popup gets no timed removal; it leaves by swipe, by eviction past three popups, or
   * through onSoftUpdateClick.
   */
  private Unit showSoftUpdatePopup() {
    // Returns null typed as Unit so that it can serve as the Kotlin callback given to
    // setOnUpdated.
    SoftUpdatePopup softUpdatePopup = new SoftUpdatePopup(this::onSoftUpdateClick, logoProvider.getSquareLogo());
    appAnalytics.trackSoftUpdateBanner();
    addPopup(softUpdatePopup);

    return null;
  }

  /**
   * Opens the soft-update screen, then removes the popup; out-of-range positions are ignored.
   */
  private Unit onSoftUpdateClick(Integer position) {
    fullscreenNavigator.showScreen(ScreensKt.SOFT_UPDATE());
    removePopupAt(position.intValue());

    return null;
  }

  private Unit showTradingDiscontinuance(Date date) {
    PopupsContainerLayout view = getView();
    // The text needs an attached view's Context; without one the notice is skipped and the
    // notifier keeps running.
    if (view != null) {
      hideTradingDiscontinuance();
      TradingDiscontinuancePopup popup = new TradingDiscontinuancePopup();
      popup.setText(view.getContext().getString(
              R.string.trading_will_be_discontinued_at_hhmm,
              dateFormatter.formatTimeShort(date)
      ));
      enqueuePopup(popup, 10);
      // The notifier stops after one notice, and resetAfterAssetChange starts it again when the
      // selected asset changes.
      sessionEndNotifier.stop();
    }

    return null;
  }

  private void showWelcomeBonus(WelcomeCoupon welcomeCoupon) {
    // For example, valid_to 1000 and a server time of 940 give 60, so the popup is removed after
    // 60 seconds; at 0 or below nothing is shown.
    long secondsLeft = welcomeCoupon.valid_to - serverTimeRequest.getServerTimeSeconds();

    if (popupQueue.findPopup(PopupModel.PopupType.WELCOME_BONUS) == null
            && secondsLeft > 0) {
      WelcomeBonusPopup welcomeBonusPopup = new WelcomeBonusPopup();
      welcomeBonusPopup.setCoupon(welcomeCoupon);
      enqueuePopup(welcomeBonusPopup, secondsLeft);

      startTimer();
    }
  }

  private void startTimer() {
    if (timer == null) {
      timer = new Timer();
      // The first run is immediate, then it repeats every 500 ms until cancelTimer.
      timer.schedule(createRefreshTask(), 0, 500);
    }
  }

  private void updateWelcomeBonus(long millis) {
    WelcomeCoupon welcomeCoupon = welcomeCouponController.getWelcomeCoupon();
    PopupModel welcomeBonusPopup = popupQueue.findPopup(PopupModel.PopupType.WELCOME_BONUS);

    // There are four cases: with a coupon, a popup and time left, the row is rebound for the
    // countdown; when the time has run out, the popup is dismissed and the timer stops; with no
    // popup, the timer stops; a popup without a coupon changes nothing.
    if (welcomeCoupon != null && welcomeBonusPopup != null) {
      long serverTime = serverTimeRequest.getServerTimeSeconds();
      long timeLeft = welcomeCoupon.valid_to - serverTime;
      if (timeLeft > 0) {
        PopupsContainerLayout view = getView();
        if (view != null) {
          view.attachWelcomeBonus(welcomeBonusPopup);
        }
      } else {
        dismissPopup(welcomeBonusPopup);
      }
    } else if (welcomeBonusPopup == null) {
      cancelTimer();
    }
  }

  private void cancelTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  private void dismissPopup(PopupModel popupModel) {
    // The timer is cancelled whichever popup is passed in; both callers pass the welcome bonus
    // popup.
    popupQueue.removePopup(popupModel);
    cancelTimer();
  }

  private void enqueuePopup(PopupModel model, long delaySeconds) {
    addPopup(model);

    // A delay of 0 or less adds the popup with no timed removal.
    if (delaySeconds > 0) {
      if (executor == null) {
        executor = Executors.newSingleThreadScheduledExecutor();
        // A new executor starts a fresh count. For example, two timed popups raise it to 2, and
        // their tasks drop it to 1 and then 0; that shuts the executor down, and the next timed
        // popup creates a new one.
        scheduledCount = 0;
      }
      ++scheduledCount;
      executor.schedule(new RemovePopupTask(model), delaySeconds, TimeUnit.SECONDS);
    }
  }

  private void addPopup(PopupModel model) {
    popupQueue.addPopup(model);

    // With a limit of three, a fourth popup removes the one at the last position, which may be the
    // popup just added, depending on how popupQueue orders its list.
    if (popupQueue.getSize() > 3) {
      removePopupAt(popupQueue.getSize() - 1);
    }
  }

  public void removePopupAt(int position) {
    // Out-of-range positions, including NO_POSITION (-1) from a swipe, are ignored.
    if (position >= 0 && position < popupQueue.getSize()) {
      popupQueue.removePopupAt(position);
    }
  }

  /**
   * Extends TimerTask but is run by the executor, which only needs it as a Runnable.
   */
  private class RemovePopupTask extends TimerTask {

    private final PopupModel popup;

    public RemovePopupTask(PopupModel popup) {
      super();
      this.popup = popup;
    }

    @Override
    public void run() {
      UiThread.post(() -> {
        // Removal and the count update both happen inside the UiThread.post block, not directly on
        // the executor's thread.
        popupQueue.removePopup(popup);

        if (--scheduledCount <= 0) {
          // After shutdown the executor accepts no new tasks, so the field is cleared and
          // enqueuePopup builds a new one.
          executor.shutdown();
          executor = null;
        }
      });
    }
  }
}
