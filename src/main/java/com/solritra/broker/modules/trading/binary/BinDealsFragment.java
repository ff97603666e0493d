/*
 * Shows the binary-deal panel: expiration, investment and strike rows, call and put buttons with
 * their income labels, and a majority-opinion bar that splits call against put. Clicks are
 * forwarded to the presenter, and the public setters let it push values back. Opinion updates are
 * posted to the up label's queue, then resize the bar by layout weight and start or stop a wave
 * animation on each side. lastOpinion, placeholderOpinion, upLevel, downLevel and the two lazily
 * built animators are shared across these steps, and onDestroyView cancels and drops the
 * animators.
 */
package com.solritra.broker.modules.trading.binary;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.StrikeVO;
import com.solritra.broker.data.websockets.phoenix.response.MajorityOpinionWebServiceData;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.binary.expiration.VipIncomeDiffVo;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;

/**
 * The nucleus annotation ties this fragment to BinDealsFragmentPresenter, which is what
 * getPresenter returns.
 */
@nucleus.factory.RequiresPresenter(BinDealsFragmentPresenter.class)
public class BinDealsFragment extends BaseFragment<BinDealsFragmentPresenter> {

  /**
   * Every BindView field is filled by ButterKnife.bind in onCreateView and can't be used before
   * that.
   */
  @BindView(R.id.time_layout)
  ViewGroup expireLayout;

  @BindView(R.id.investment_layout)
  ViewGroup investmentLayout;

  @BindView(R.id.strike_layout)
  ViewGroup strikeLayout;

  @BindView(R.id.time_value)
  TextView expireValue;

  @BindView(R.id.investment_value)
  TextView investmentValue;

  @BindView(R.id.strikeRate)
  TextView strikeRate;

  @BindView(R.id.directionDownProfit)
  TextView strikeDirectionDownProfit;

  @BindView(R.id.directionUpProfit)
  TextView strikeDirectionUpProfit;

  /**
   * On each side the bar and its wave container always get the same layout weight, so the wave
   * covers exactly that side's share.
   */
  @BindView(R.id.majority_opinion_layout)
  ViewGroup majorityOpinionLayout;

  @BindView(R.id.majority_opinion_up_wave)
  ViewGroup majorityOpinionUpWave;

  @BindView(R.id.majority_opinion_up_label)
  TextView majorityOpinionUpLabel;

  @BindView(R.id.majority_opinion_down_wave)
  ViewGroup majorityOpinionDownWave;

  @BindView(R.id.majority_opinion_down_label)
  TextView majorityOpinionDownLabel;

  @BindView(R.id.majority_opinion_up_bar)
  View majorityOpinionUpBar;

  @BindView(R.id.majority_opinion_down_bar)
  View majorityOpinionDownBar;

  @BindView(R.id.create_deal_up)
  ViewGroup dealUpLayout;

  @BindView(R.id.income_up)
  TextView incomeUpTextView;

  @BindView(R.id.create_deal_down)
  ViewGroup dealDownLayout;

  @BindView(R.id.income_down)
  TextView incomeDownTextView;

  @BindView(R.id.vip_income_diff)
  TextView vipIncomeDiffTextView;

  /**
   * Built on the first wave of each side and reused. onDestroyView nulls them, so a new view gets
   * animators bound to its own wave containers.
   */
  private ObjectAnimator upWaveAnimator, downWaveAnimator;
  /**
   * Which wave is currently running on each side; the animator listeners and stopWave set them
   * back to NONE.
   */
  private OpinionLevel upLevel, downLevel;
  /**
   * Height in pixels of one wave image, and the distance each wave run moves its container.
   */
  private int waveHeight;
  private boolean labelsReady;
  /**
   * The opinion most recently applied on the UI thread; a new update for the same asset is
   * compared with it to detect a rise.
   */
  private MajorityOpinionWebServiceData lastOpinion;
  /**
   * Refers to the same object as lastOpinion right after updateMajorityOpinion, so the identity
   * check in onMajorityOpinionUpdated treats the next update as fresh data.
   */
  private MajorityOpinionWebServiceData placeholderOpinion;
  /**
   * Highlighted and plain backgrounds for the three setting rows, loaded once per view.
   */
  private Drawable activeBackground;
  private Drawable inactiveBackground;
  /**
   * animateWave adds this listener on every start, and it removes itself on end or cancel, so
   * finished runs don't leave extra copies attached.
   */
  private Animator.AnimatorListener upAnimatorListener = new Animator.AnimatorListener() {
    @Override public void onAnimationStart(Animator animator) {
      majorityOpinionUpWave.setVisibility(View.VISIBLE);
    }

    // Whether the last repeat finished or the run was cut short, the side is marked idle and its
    // wave hidden, so a later level can start it again.
    @Override public void onAnimationEnd(Animator animator) {
      upLevel = OpinionLevel.NONE;
      majorityOpinionUpWave.setVisibility(View.INVISIBLE);
      upWaveAnimator.removeListener(this);
    }

    @Override public void onAnimationCancel(Animator animator) {
      upLevel = OpinionLevel.NONE;
      majorityOpinionUpWave.setVisibility(View.INVISIBLE);
      upWaveAnimator.removeListener(this);
    }

    @Override public void onAnimationRepeat(Animator animator) {

    }
  };
  /**
   * Same role as the up listener, for the put side.
   */
  private Animator.AnimatorListener downAnimatorListener = new Animator.AnimatorListener() {
    @Override public void onAnimationStart(Animator animator) {
      majorityOpinionDownWave.setVisibility(View.VISIBLE);
    }

    @Override public void onAnimationEnd(Animator animator) {
      downLevel = OpinionLevel.NONE;
      majorityOpinionDownWave.setVisibility(View.INVISIBLE);
      downWaveAnimator.removeListener(this);
    }

    @Override public void onAnimationCancel(Animator animator) {
      downLevel = OpinionLevel.NONE;
      majorityOpinionDownWave.setVisibility(View.INVISIBLE);
      downWaveAnimator.removeListener(this);
    }

    @Override public void onAnimationRepeat(Animator animator) {

    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflated without attaching; the fragment framework adds the returned view to the container.
    View rootView = inflater.inflate(R.layout.fragment_deals, container, false);
    ButterKnife.bind(this, rootView);
    labelsReady = true;
    // This stays 0 until the first down wave view is laid out. Each wave start reads the current
    // offset, so only a wave started before layout moves by 0.
    waveHeight = 0;
    // Runs after binding because the wave images are added into the bound wave containers.
    inflateWaveViews();
    downLevel = upLevel = OpinionLevel.NONE;
    activeBackground = getResources().getDrawable(
        R.drawable.background_right_panel_with_opacity_item);
    inactiveBackground = getResources().getDrawable(R.drawable.background_right_panel_item);
    return rootView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Only a first creation hands the three setting rows to the presenter; when state is being
    // restored, this method doesn't call bindViews.
    if (savedInstanceState == null) {
      getPresenter().bindViews(this, expireLayout, investmentLayout, strikeLayout);
    }
  }

  @Override public void onDestroyView() {
    // Cancelling triggers the listeners, which hide the waves and reset the levels, before the
    // animators are dropped.
    if (upWaveAnimator != null) upWaveAnimator.cancel();
    if (downWaveAnimator != null) downWaveAnimator.cancel();
    upWaveAnimator = null;
    downWaveAnimator = null;
    super.onDestroyView();
  }

  private void inflateWaveViews() {
    // Adds 20 up images and 20 down images to the two wave containers.
    for (int i = 0; i < 20; i++) {
      View waveUp = LayoutInflater.from(getActivity())
        .inflate(R.layout.image_view_opinion_up, majorityOpinionUpWave, false);
      majorityOpinionUpWave.addView(waveUp);
      final View waveDown = LayoutInflater.from(getActivity())
        .inflate(R.layout.image_view_opinion_down, majorityOpinionDownWave, false);
      majorityOpinionDownWave.addView(waveDown);
      // Only the first down image is measured, and the up wave uses the same height, so both sides
      // are moved by the down image's height.
      if (i == 0) {
        ViewUtils.onLayoutReady(waveDown, new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            waveHeight = waveDown.getHeight();
          }
        });
      }
    }
  }

  @OnClick(R.id.time_layout)
  protected void onExpirationTimeClick() {
    getPresenter().resumeExpirationController();
  }

  @OnClick(R.id.investment_layout)
  protected void onShowInvestment() {
    getPresenter().resumeCfdController();
  }

  @OnClick(R.id.strike_layout)
  protected void onShowStrike() {
    getPresenter().resumeStrikeController();
  }

  /**
   * Call is the up direction and put the down direction, matching the up and down sides of the
   * opinion bar.
   */
  @OnClick(R.id.create_deal_up)
  protected void onCreateDealUpClick() {
    getPresenter().createDeal(DealBase.Trend.call);
  }

  @OnClick(R.id.create_deal_down)
  protected void onCreateDealDownClick() {
    getPresenter().createDeal(DealBase.Trend.put);
  }

  @OnClick(R.id.vip_income_diff)
  protected void onShowStatus() {
    getPresenter().trackAssetIncome();
  }

  /**
   * Shows both labels and bars and hides both waves, the bar's resting look.
   */
  private void resetMajorityOpinion() {
    labelsReady = true;
    majorityOpinionUpLabel.setVisibility(View.VISIBLE);
    majorityOpinionDownLabel.setVisibility(View.VISIBLE);
    majorityOpinionUpWave.setVisibility(View.INVISIBLE);
    majorityOpinionDownWave.setVisibility(View.INVISIBLE);
    majorityOpinionUpBar.setVisibility(View.VISIBLE);
    majorityOpinionDownBar.setVisibility(View.VISIBLE);
  }

  /**
   * Unhighlights all three rows; each single-row setter below switches one row between the two
   * backgrounds.
   */
  public void resetBackgrounds() {
    investmentLayout.setBackground(inactiveBackground);
    expireLayout.setBackground(inactiveBackground);
    strikeLayout.setBackground(inactiveBackground);
  }

  public void setExpireHighlighted(boolean highlighted) {
    expireLayout.setBackground(highlighted ? activeBackground : inactiveBackground);
  }

  public void setInvestmentHighlighted(boolean highlighted) {
    investmentLayout.setBackground(highlighted ? activeBackground : inactiveBackground);
  }

  public void setStrikeHighlighted(boolean highlighted) {
    strikeLayout.setBackground(highlighted ? activeBackground : inactiveBackground);
  }

  public void setDealDownEnabled(boolean enabled) {
    dealDownLayout.setEnabled(enabled);
  }

  public void setDealUpEnabled(boolean enabled) {
    dealUpLayout.setEnabled(enabled);
  }

  /**
   * GONE frees the label's space, whereas the income labels below use INVISIBLE and keep their
   * space.
   */
  public void setVipIncomeDiffVisible(boolean visible) {
    vipIncomeDiffTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Does nothing once getActivity returns null; otherwise the cast requires the host activity to
   * be a TradingActivity.
   */
  public void notifyActivity(boolean blocked) {
    TradingActivity activity = (TradingActivity) getActivity();
    if (activity != null) {
      activity.setChatBlocked(blocked);
    }
  }

  public void setIncomeDownVisible(boolean visible) {
    incomeDownTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  public void setMajorityOpinionVisible(boolean visible) {
    majorityOpinionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setIncomeUpVisible(boolean visible) {
    incomeUpTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  public void setExpireValue(String value) {
    expireValue.setText(value);
  }

  public void setInvestmentValue(String value) {
    investmentValue.setText(value);
  }

  public void showMessage(String message) {
    showSnackbar(message);
  }

  public void setIncomeValues(String incomeUp, String incomeDown) {
    incomeUpTextView.setText(incomeUp);
    incomeDownTextView.setText(incomeDown);
  }

  /**
   * Set majority opinion data or reset animations
   */
  void updateMajorityOpinion(final Asset asset) {
    // Posting queues the reset behind any opinion update already waiting on the label, so the
    // 50/50 reset runs after it and wins.
    majorityOpinionUpLabel.post(new Runnable() {
      @Override public void run() {
        if (!labelsReady) {
          resetMajorityOpinion();
        }
        stopWave(Side.UP);
        stopWave(Side.DOWN);
        // Runs before lastOpinion changes. A view that has never shown an opinion gets its weights
        // set directly; otherwise they animate to 50.
        setMajorityOpinionPercents(50, 50);
        // With a null asset the bar still shows 50/50, but lastOpinion keeps the earlier data, and
        // the next update is compared with it.
        if (asset != null) {
          lastOpinion = placeholderOpinion =
              new MajorityOpinionWebServiceData(asset.getRic(), 50, 50);
        }
      }
    });
  }

  private void animateWeights(final View[] upViews, View[] downViews, float percent) {
    // Starts from the up bar's current weight. Example: at 50 with percent 70, each frame sets the
    // up views to the animated value and the down views to 100 minus it, ending at 70 and 30.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) upViews[0].getLayoutParams();
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(params.weight, percent);
    valueAnimator.addUpdateListener(
        animation -> setWeights(upViews, downViews, (Float) animation.getAnimatedValue()));
    valueAnimator.setDuration(500);
    valueAnimator.start();
  }

  public void setStrike(StrikeVO strike) {
    strikeRate.setText(strike.getRate());
    strikeDirectionDownProfit.setText(strike.getDirectionDownProfit());
    strikeDirectionUpProfit.setText(strike.getDirectionUpProfit());
  }

  public void setVipIncomeDiff(VipIncomeDiffVo vipIncomeDiff) {
    // Visibility comes from the value object, and the text is set even while the label is hidden.
    setVipIncomeDiffVisible(vipIncomeDiff.isVisible());
    vipIncomeDiffTextView.setText(vipIncomeDiff.getIncomeDiff());
  }

  /**
   * Applies a new majority opinion received for some asset
   *
   * @param webServiceData new majority opinion data
   */
  public void onMajorityOpinionUpdated(final MajorityOpinionWebServiceData webServiceData) {
    // Levels are chosen against lastOpinion as it stands when this method is called, before the
    // posted runnable replaces it.
    final OpinionLevel upOpinionLevel, downOpinionLevel;
    // Data counts as fresh when nothing has been applied, when the last value is the 50/50
    // placeholder, or when either asset is missing or the two differ; fresh data never yields a
    // SHORT wave.
    if (lastOpinion == null
        || lastOpinion == placeholderOpinion
        || lastOpinion.asset == null
        || webServiceData.asset == null
        || !webServiceData.asset.equals(lastOpinion.asset)) {
      // fresh data, init wave levels
      upOpinionLevel = webServiceData.call >= 85 ? OpinionLevel.INFINITE : OpinionLevel.NONE;
      downOpinionLevel = webServiceData.put >= 85 ? OpinionLevel.INFINITE : OpinionLevel.NONE;
    } else {
      // update wave levels if it increases by 10% or more
      int callDiff = webServiceData.call - lastOpinion.call;
      int putDiff = webServiceData.put - lastOpinion.put;
      // calculate up/down wave appearance
      upOpinionLevel =
          webServiceData.call >= 85 ? OpinionLevel.INFINITE : (callDiff >= 10 ? OpinionLevel.SHORT
              : OpinionLevel.NONE);
      downOpinionLevel =
          webServiceData.put >= 85 ? OpinionLevel.INFINITE : (putDiff >= 10 ? OpinionLevel.SHORT
              : OpinionLevel.NONE);
    }
    // update percents et al.
    majorityOpinionUpLabel.post(new Runnable() {
      @Override public void run() {
        if (!labelsReady) {
          resetMajorityOpinion();
        }
        // Applied while lastOpinion still holds the previous value, so the bar animates rather
        // than jumps unless nothing has been applied yet.
        setMajorityOpinionPercents(webServiceData.call, webServiceData.put);
        lastOpinion = webServiceData;
        // A SHORT or INFINITE level restarts the side's wave, stopping a running one first. A NONE
        // level only stops an INFINITE wave, so a running SHORT wave finishes its repeats.
        if (upOpinionLevel != OpinionLevel.NONE) {
          if (upLevel != OpinionLevel.NONE) {
            stopWave(Side.UP);
          }
          animateWave(Side.UP, upOpinionLevel);
        } else if (upLevel == OpinionLevel.INFINITE) {
          stopWave(Side.UP);
        }
        if (downOpinionLevel != OpinionLevel.NONE) {
          if (downLevel != OpinionLevel.NONE) {
            stopWave(Side.DOWN);
          }
          animateWave(Side.DOWN, downOpinionLevel);
        } else if (downLevel == OpinionLevel.INFINITE) {
          stopWave(Side.DOWN);
        }
      }
    });
  }

  private void setMajorityOpinionPercents(int callPercents, int putPercents) {
    majorityOpinionUpLabel.setText(String.valueOf(callPercents).concat("%"));
    majorityOpinionDownLabel.setText(String.valueOf(putPercents).concat("%"));
    // The first opinion on a view sets the weights directly, using put's own percent. Later ones
    // animate from call alone, with put taken as 100 minus call. Example: call 60 and put 38 show
    // a 38% label but give the down bar weight 40.
    if (lastOpinion == null) {
      LinearLayout.LayoutParams callParams =
          (LinearLayout.LayoutParams) majorityOpinionUpBar.getLayoutParams();
      callParams.weight = callPercents;
      LinearLayout.LayoutParams upWaveParams =
          (LinearLayout.LayoutParams) majorityOpinionUpWave.getLayoutParams();
      upWaveParams.weight = callParams.weight;
      LinearLayout.LayoutParams putParams =
          (LinearLayout.LayoutParams) majorityOpinionDownBar.getLayoutParams();
      putParams.weight = putPercents;
      LinearLayout.LayoutParams downWaveParams =
          (LinearLayout.LayoutParams) majorityOpinionDownWave.getLayoutParams();
      downWaveParams.weight = putParams.weight;
      // update layout
      majorityOpinionUpBar.getParent().requestLayout();
    } else {
      View[] upViews = new View[] { majorityOpinionUpBar, majorityOpinionUpWave };
      View[] downViews = new View[] { majorityOpinionDownBar, majorityOpinionDownWave };
      animateWeights(upViews, downViews, callPercents);
    }
  }

  private void setWeights(View[] upViews, View[] downViews, float percent) {
    setViewWeight(upViews, percent);
    setViewWeight(downViews, 100.0f - percent);
    ViewParent parent = upViews[0].getParent();
    // Runs on every animation frame, so a layout request is skipped when one is already pending.
    if (!parent.isLayoutRequested()) {
      parent.requestLayout();
    }
  }

  private void setViewWeight(View[] views, float weight) {
    for (View view : views) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
      params.weight = weight;
      // Setting the same params object again makes the view pick up the changed weight.
      view.setLayoutParams(params);
    }
  }

  private void animateWave(Side side, OpinionLevel opinionLevel) {
    // A NONE level starts nothing and leaves the side as it is.
    if (opinionLevel != OpinionLevel.NONE) {
      ObjectAnimator animator;
      int repeatCount = 0;
      if (side == Side.UP) {
        if (upWaveAnimator == null) {
          // The up wave moves upward (negative Y) by one image height and the down wave moves
          // downward. Both animators are created once per view and reused.
          upWaveAnimator =
              ObjectAnimator.ofFloat(majorityOpinionUpWave, "translationY", -waveHeight);
        }
        upWaveAnimator.setFloatValues(-waveHeight);
        animator = upWaveAnimator;
        // Added again on every start because the listener removes itself when a run ends or is
        // cancelled.
        upWaveAnimator.addListener(upAnimatorListener);
        if (opinionLevel == OpinionLevel.INFINITE) {
          upLevel = OpinionLevel.INFINITE;
          repeatCount = ValueAnimator.INFINITE;
        } else if (opinionLevel == OpinionLevel.SHORT) {
          // call should be animated approximately 10 times
          upLevel = OpinionLevel.SHORT;
          // Nine repeats plus the first run give 10 runs of 200 ms, about two seconds; INFINITE
          // above repeats until cancelled.
          repeatCount = 9;
        }
      } else {
        if (downWaveAnimator == null) {
          downWaveAnimator =
              ObjectAnimator.ofFloat(majorityOpinionDownWave, "translationY", waveHeight);
        }
        downWaveAnimator.setFloatValues(waveHeight);
        animator = downWaveAnimator;
        this.downWaveAnimator.addListener(downAnimatorListener);
        if (opinionLevel == OpinionLevel.INFINITE) {
          this.downLevel = OpinionLevel.INFINITE;
          repeatCount = ValueAnimator.INFINITE;
        } else if (opinionLevel == OpinionLevel.SHORT) {
          this.downLevel = OpinionLevel.SHORT;
          repeatCount = 9;
        }
      }
      // Each run takes 200 ms, and RESTART jumps back to the start offset before the next repeat.
      animator.setDuration(200);
      animator.setRepeatMode(ValueAnimator.RESTART);
      animator.setRepeatCount(repeatCount);
      animator.start();
    }
  }

  private void stopWave(Side side) {
    if (side == Side.UP) {
      // The level and visibility are reset here as well, which covers the case where no animator
      // exists yet and no listener fires.
      if (upWaveAnimator != null) upWaveAnimator.cancel();
      majorityOpinionUpWave.setVisibility(View.INVISIBLE);
      upLevel = OpinionLevel.NONE;
    } else {
      if (downWaveAnimator != null) downWaveAnimator.cancel();
      majorityOpinionDownWave.setVisibility(View.INVISIBLE);
      downLevel = OpinionLevel.NONE;
    }
  }

  private enum Side {
    UP, DOWN
  }

  /**
   * SHORT runs a fixed number of repeats; INFINITE runs until stopWave or onDestroyView cancels
   * it.
   */
  private enum OpinionLevel {
    NONE, SHORT, INFINITE
  }
}
