/*
 * Shows a walkthrough of several pages from a WalkthroughResponse. onCreate drops pages that have
 * no item and finishes if none are left. It sorts the rest by index and hands them to a pager
 * adapter in a view pager that can loop. Each page selection updates currentPageIndex and tracks a
 * view, plus a finished event on the adapter's last page position. Clicks and closes are tracked
 * against that same index. Closing by back or by the close button also broadcasts a closed intent,
 * and a presented intent is broadcast once setup succeeds.
 */
package com.ixlera.sdk.injector.ui.walkthrough;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlera.sdk.R;
import com.ixlera.sdk.injector.callback.InjectorSource;
import com.ixlera.sdk.injector.callback.WalkthroughBroadcastReceiver;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.ui.BaseInjectorActivity;
import com.ixlera.sdk.injector.ui.walkthrough.indicators.IndicatorsLayout;
import com.ixlera.sdk.injector.ui.walkthrough.pager.WalkthroughPagerAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class WalkthroughActivity extends BaseInjectorActivity {

  public static Intent createIntent(Context context, WalkthroughResponse message) {
    Intent intent = new Intent(context, WalkthroughActivity.class);
    intent.putExtra(Args.CONTENT, message);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  private WalkthroughResponse bundle;
  /**
   * Stays -1 until the pager first reports a selected page, so a close or click before that is
   * tracked with -1.
   */
  private int currentPageIndex = -1;
  private boolean isCloseable;

  private void onWalkthroughClosed() {
    trackCampaign(bundle.getCampaign(), CampaignKey.CLOSED, currentPageIndex);

    Intent intent = WalkthroughBroadcastReceiver.createWalkthroughClosedIntent();
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }

  /**
   * Every selection tracks a view, and selecting the last position also tracks finished. Going
   * back to the last page tracks finished again.
   */
  private void updateCurrentIndex(boolean isFinished, int pageIndex) {
    currentPageIndex = pageIndex;
    trackCampaign(bundle.getCampaign(), CampaignKey.VIEW, pageIndex);
    if (isFinished) trackCampaign(bundle.getCampaign(), CampaignKey.FINISHED, pageIndex);
  }

  @Override
  protected InjectorSource getSource() {
    return InjectorSource.WALKTHROUGH;
  }

  @Override
  public void onBackPressed() {
    // When no page allows closing, the back press is swallowed and nothing is tracked.
    if (isCloseable) {
      onWalkthroughClosed();
      super.onBackPressed();
    }
  }

  @Override
  public void onCloseButtonClicked() {
    onWalkthroughClosed();
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ixlera_activity_walkthrough);

    bundle = getIntent().getParcelableExtra(Args.CONTENT);

    if (bundle == null) {
      finish();
      return;
    }

    List<PageItem> pageItems = bundle.getPages();

    // Pages without an item can't be sorted or shown, so they are left out.
    if (pageItems != null) {
      Iterator<PageItem> iterator = pageItems.iterator();
      while (iterator.hasNext()) {
        if (iterator.next().getItem() == null) iterator.remove();
      }
    }

    if (pageItems == null || pageItems.isEmpty()) {
      finish();
      return;
    }

    // check if walkthrough is closeable
    for (PageItem page : pageItems) {
      BasePage basePage = page.getItem();
      if (basePage != null) {
        CloseButton closeButton = basePage.getCloseButton();
        if (closeButton != null && closeButton.isEnabled()) {
          isCloseable = true;
        }
      }
    }

    boolean isLoopEnabled = bundle.isLoopEnabled();

    // sort slides by index
    Collections.sort(pageItems, new Comparator<PageItem>() {
      @Override
      public int compare(PageItem o1, PageItem o2) {
        // Integer.compare sorts by ascending index without the overflow that subtracting could
        // cause; for example, indexes 2, 0, 1 become 0, 1, 2. Equal indexes keep their list order
        // because Collections.sort is stable. getItem is never null here, because those pages were
        // removed above.
        return Integer.compare(o1.getItem().getIndex(), o2.getItem().getIndex());
      }
    });

    final WalkthroughPagerAdapter adapter = new WalkthroughPagerAdapter(getSupportFragmentManager(), pageItems, isLoopEnabled);
    InfiniteLoopViewPager viewPager = findViewById(R.id.pager);
    viewPager.setIsLoopEnabled(isLoopEnabled);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        boolean isFinished = adapter.getLastPagePosition() == position;
        // The pager position is turned into the page's own index through the adapter, since with
        // looping the two need not match.
        int pageIndex = adapter.getPageIndex(position);
        updateCurrentIndex(isFinished, pageIndex);
      }
    });
    viewPager.setAdapter(adapter);
    // Keeps up to getCount pages alive on each side of the current one, so page fragments are not
    // destroyed and rebuilt while swiping.
    viewPager.setOffscreenPageLimit(adapter.getCount());

    IndicatorsLayout indicatorsLayout = findViewById(R.id.indicators);
    if (bundle.areIndicatorsVisible()) {
      indicatorsLayout.init(viewPager);
    } else {
      // GONE rather than INVISIBLE, so hidden indicators take no layout space.
      indicatorsLayout.setVisibility(View.GONE);
    }

    // send broadcast that walkthrough is presented
    Intent intent = WalkthroughBroadcastReceiver.createWalkthroughPresentedIntent();
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }

  @Override
  public void onDeepLink(String deepLink) {
    trackCampaign(bundle.getCampaign(), CampaignKey.CLICKED, currentPageIndex);
    super.onDeepLink(deepLink);
  }

  @Override
  public void onOpenUrl(String url) {
    trackCampaign(bundle.getCampaign(), CampaignKey.CLICKED, currentPageIndex);
    super.onOpenUrl(url);
  }
}
