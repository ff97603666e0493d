/*
 * Shows a pushed banner. onCreate unpacks the TemplateBanner and finishes early if the banner, its
 * page item, its page or its fragment is missing. Otherwise it puts the fragment in R.id.container
 * and broadcasts that the banner was presented. Views, clicks and closes are tracked against the
 * campaign, and each close path also broadcasts a closed intent. An optional auto-dismiss timer
 * runs only while the activity is started: it pauses in onStop and resumes in onStart with the
 * time left.
 */
package com.ixlera.sdk.injector.ui.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlera.sdk.R;
import com.ixlera.sdk.injector.callback.BannerBroadcastReceiver;
import com.ixlera.sdk.injector.callback.InjectorSource;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;
import com.ixlera.sdk.injector.net.model.push.model.banner.AutoDisappear;
import com.ixlera.sdk.injector.ui.BaseInjectorActivity;

public class BannerActivity extends BaseInjectorActivity {

  /**
   * The handler is created with the activity, so it posts to the main looper. The runnable closes
   * the banner the same way the close button does.
   */
  private Handler handler = new Handler();
  private Runnable autoDismissRunnable = new Runnable() {
    @Override
    public void run() {
      onBannerClosed();
      finish();
    }
  };
  /**
   * Stays false when the page has no close button, which makes the back button do nothing.
   */
  private boolean isCloseable;
  /**
   * Auto-dismiss time left, in milliseconds; zero means no timer is scheduled.
   */
  private long TIMEOUT_MS;
  /**
   * Wall-clock time of the latest onStart; onStop subtracts from it the time already shown.
   */
  private long TIMEOUT_STARTED_MS;
  private TemplateBanner templateBanner;

  public static Intent createNewTaskIntent(Context context, TemplateBanner templateBanner) {
    Intent intent = new Intent(context, BannerActivity.class);
    // Needed to start the activity from a context that is not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(Args.CONTENT, templateBanner);
    return intent;
  }

  private void onBannerClosed() {
    // send broadcast that banner is dismissed
    trackCampaign(templateBanner.getCampaign(), CampaignKey.CLOSED);

    Intent intent = BannerBroadcastReceiver.createBannerClosedIntent();
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }

  @Override
  protected InjectorSource getSource() {
    return InjectorSource.BANNER;
  }

  @Override
  public void onBackPressed() {
    // When the banner is not closeable, the back press is swallowed: nothing is tracked and the
    // banner stays open.
    if (isCloseable) {
      onBannerClosed();
      super.onBackPressed();
    }
  }

  @Override
  public void onCloseButtonClicked() {
    onBannerClosed();
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ixlera_activity_banner_template);

    templateBanner = getIntent().getParcelableExtra(Args.CONTENT);

    if (templateBanner == null) {
      finish();
      return;
    }

    PageItem pageItem = templateBanner.getPage();
    if (pageItem == null) {
      finish();
      return;
    }

    BasePage basePage = pageItem.getItem();
    if (basePage == null) {
      finish();
      return;
    }

    CloseButton closeButton = basePage.getCloseButton();
    if (closeButton != null) {
      isCloseable = closeButton.isEnabled();
    }

    Fragment page = basePage.getFragment();
    if (page == null) {
      finish();
      return;
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.container, page);
    fragmentTransaction.commit();

    AutoDisappear autoDisappear = templateBanner.getAutoDisappear();
    if (autoDisappear != null) {
      // The timeout is in seconds and becomes milliseconds, so 5 becomes 5000. A disabled or
      // non-positive timeout leaves the value at zero.
      if (autoDisappear.isEnabled() && autoDisappear.getTimeout() > 0) {
        TIMEOUT_MS = autoDisappear.getTimeout() * 1000;
      }
    }

    // send broadcast that banner is presented
    Intent intent = BannerBroadcastReceiver.createBannerPresentedIntent();
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }

  @Override
  public void onDeepLink(String deepLink) {
    trackCampaign(templateBanner.getCampaign(), CampaignKey.CLICKED);
    super.onDeepLink(deepLink);
  }

  @Override
  public void onOpenUrl(String url) {
    trackCampaign(templateBanner.getCampaign(), CampaignKey.CLICKED);
    super.onOpenUrl(url);
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Tracked on every start, so a banner brought back to the foreground is counted as viewed
    // again.
    trackCampaign(templateBanner.getCampaign(), CampaignKey.VIEW);

    TIMEOUT_STARTED_MS = System.currentTimeMillis();
    if (TIMEOUT_MS != 0) {
      handler.postDelayed(autoDismissRunnable, TIMEOUT_MS);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    // Cancels the pending dismissal so the banner is not closed while it is in the background.
    handler.removeCallbacks(autoDismissRunnable);

    // keep only the remaining time for the next start
    if (TIMEOUT_MS != 0) {
      long rightBeforeStopping = System.currentTimeMillis();
      // For example, with 5000 ms left and 2000 ms shown, the next onStart schedules the dismissal
      // after 3000 ms.
      TIMEOUT_MS -= (rightBeforeStopping - TIMEOUT_STARTED_MS);
    }
  }
}
