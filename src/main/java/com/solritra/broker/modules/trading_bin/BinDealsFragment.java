/*
 * Shows the binary-option deal panel and its crowd-opinion indicator. Button taps go to the
 * Nucleus presenter, and the presenter calls this class's setters to update texts, enabled states
 * and highlight backgrounds. Opinion updates arrive through updateMajorityOpinion, which compares
 * each one with lastOpinion to choose a wave Level per side and then posts applyOpinion to the UI
 * thread. applyOpinion, applyAssetDefaults, the animator listeners and stopWave share lastOpinion,
 * layoutReady and the per-side wave level and animator fields. Bar widths come from LinearLayout
 * weights, which are set directly for the first opinion and animated afterwards.
 */
package com.solritra.broker.modules.trading_bin;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.StrikeVO;
import com.solritra.broker.data.websockets.phoenix.response.MajorityOpinionWebServiceData;
import com.solritra.broker.utils.FormUtils;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.TradingActivityPresenter;
import com.solritra.broker.views.SnackbarBuilder;
import com.solritra.tournaments.R;

import java.util.Locale;

/**
 * Bound to BinDealsFragmentPresenter through Nucleus; the separate TradingActivityPresenter field
 * is assigned only in newInstance.
 */
@nucleus.factory.RequiresPresenter(BinDealsFragmentPresenter.class)
public class BinDealsFragment extends BaseFragment<BinDealsFragmentPresenter> {

    /**
     * Supplied by newInstance and handed out by getTradingPresenter; no other code in this class
     * reads it.
     */
    private TradingActivityPresenter presenter;

    @BindView(R.id.create_deal_up)
    ViewGroup dealUpLayout;

    @BindView(R.id.create_deal_down)
    ViewGroup dealDownLayout;

    @BindView(R.id.investment_layout)
    ViewGroup investmentLayout;

    @BindView(R.id.investment_value)
    TextView investmentValue;

    @BindView(R.id.strike_layout)
    ViewGroup strikeLayout;

    @BindView(R.id.directionUpProfit)
    TextView strikeDirectionUpProfit;

    @BindView(R.id.directionDownProfit)
    TextView strikeDirectionDownProfit;

    @BindView(R.id.strikeRate)
    TextView strikeRate;

    @BindView(R.id.time_layout)
    ViewGroup expireLayout;

    @BindView(R.id.time_value)
    TextView expireValue;

    @BindView(R.id.income_layout)
    ViewGroup incomeLayout;

    @BindView(R.id.income_up)
    TextView incomeUpTextView;

    @BindView(R.id.income_down)
    TextView incomeDownTextView;

    @BindView(R.id.income_label)
    TextView incomeLabel;

    @BindView(R.id.income_value)
    TextView incomeValue;

    @BindView(R.id.majority_opinion_layout)
    ViewGroup majorityOpinionLayout;

    @BindView(R.id.majority_opinion_up_wave)
    ViewGroup majorityOpinionUpWave;

    @BindView(R.id.majority_opinion_down_wave)
    ViewGroup majorityOpinionDownWave;

    @BindView(R.id.majority_opinion_up_bar)
    View majorityOpinionUpBar;

    @BindView(R.id.majority_opinion_down_bar)
    View majorityOpinionDownBar;

    @BindView(R.id.majority_opinion_up_label)
    TextView majorityOpinionUpLabel;

    @BindView(R.id.majority_opinion_down_label)
    TextView majorityOpinionDownLabel;

    /**
     * Created lazily by startWaveAnimation and reused for later waves; cleared in onDestroyView so
     * a new view gets animators that target its own wave containers.
     */
    private ObjectAnimator upWaveAnimator;
    private ObjectAnimator downWaveAnimator;
    /**
     * Tracks the running wave per side, with NONE meaning idle; the listeners and stopWave reset
     * it to NONE, and applyOpinion reads it to decide whether to restart or stop a wave.
     */
    private Level upWaveLevel;
    private Level downWaveLevel;
    private Drawable activeBackground;
    private Drawable inactiveBackground;
    /**
     * Pixel distance a wave travels, read from the first down wave image once it has a height; it
     * stays 0 until then, so a wave started earlier has no distance to move.
     */
    private int waveHeight;
    /**
     * Becomes true on the first applied opinion or asset reset, when showMajorityOpinionViews
     * reveals the labels and bars.
     */
    private boolean layoutReady;
    /**
     * The last applied opinion; while it is null, setMajorityPercentages sets weights instantly,
     * and its asset and percentages are the baseline for choosing the next wave levels.
     */
    private MajorityOpinionWebServiceData lastOpinion;
    /**
     * The 50/50 opinion built by applyAssetDefaults; updateMajorityOpinion compares against it by
     * reference, so after a reset the next opinion counts as a first one.
     */
    private MajorityOpinionWebServiceData placeholderOpinion;

    /**
     * Stores the trading presenter directly on the instance rather than in the fragment arguments.
     */
    public static BinDealsFragment newInstance(TradingActivityPresenter presenter) {
        BinDealsFragment fragment = new BinDealsFragment();
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals, container, false);
        ButterKnife.bind(this, view);
        layoutReady = false;
        waveHeight = 0;
        // Must run after ButterKnife.bind, because it inflates into the bound wave containers.
        addWaveViews();
        upWaveLevel = Level.NONE;
        downWaveLevel = Level.NONE;
        activeBackground = getResources().getDrawable(R.drawable.background_right_panel_with_opacity_item);
        inactiveBackground = getResources().getDrawable(R.drawable.background_right_panel_item);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Panel setup is skipped when the fragment has no activity; the cast assumes the host is a
        // TradingActivity.
        TradingActivity activity = (TradingActivity) getActivity();
        if (activity != null) {
            RelativeLayout frame = activity.getPanelContainer();
            getPresenter().setupCfdPanel(this, frame);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the animators are dropped lets their listeners reset the levels and
        // hide the waves while the views still exist.
        stopWave(Side.UP);
        stopWave(Side.DOWN);
        upWaveAnimator = null;
        downWaveAnimator = null;
        super.onDestroyView();
    }

    @OnClick(R.id.create_deal_up)
    protected void onCreateDealUpClick() {
        // Up maps to a call deal and down to a put deal.
        getPresenter().placeDeal(DealBase.Trend.call);
    }

    @OnClick(R.id.create_deal_down)
    protected void onCreateDealDownClick() {
        getPresenter().placeDeal(DealBase.Trend.put);
    }

    @OnClick(R.id.time_layout)
    protected void onExpirationTimeClick() {
        getPresenter().toggleExpiration();
    }

    @OnClick(R.id.investment_layout)
    protected void onShowInvestment() {
        getPresenter().toggleCfdPanel();
    }

    @OnClick(R.id.strike_layout)
    protected void onShowStrike() {
        getPresenter().toggleBinPanel();
    }

    public void setExpireHighlighted(boolean highlighted) {
        // The three highlight setters swap between the two backgrounds loaded in onCreateView.
        expireLayout.setBackground((highlighted) ? activeBackground : inactiveBackground);
    }

    public void setInvestmentHighlighted(boolean highlighted) {
        investmentLayout.setBackground((highlighted) ? activeBackground : inactiveBackground);
    }

    public void setStrikeHighlighted(boolean highlighted) {
        strikeLayout.setBackground((highlighted) ? activeBackground : inactiveBackground);
    }

    public void setTradingActivityState(boolean active) {
        TradingActivity activity = (TradingActivity) getActivity();
        if (activity != null) {
            activity.setPanelState(active);
        }
    }

    public void setExpireTime(String expireTime) {
        expireValue.setText(expireTime);
    }

    public void setIncomeUpVisible(boolean setVisible) {
        // INVISIBLE keeps the text's space, so toggling it does not shift the layout.
        incomeUpTextView.setVisibility((setVisible) ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIncomeDownVisible(boolean setVisible) {
        incomeDownTextView.setVisibility((setVisible) ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIncomeValues(String up, String down) {
        incomeUpTextView.setText(up);
        incomeDownTextView.setText(down);
    }

    public void setStrike(StrikeVO temp) {
        strikeRate.setText(temp.getRate());
        strikeDirectionDownProfit.setText(temp.getDirectionDownProfit());
        strikeDirectionUpProfit.setText(temp.getDirectionUpProfit());
    }

    public void setDealUpEnabled(boolean canOpen) {
        dealUpLayout.setEnabled(canOpen);
    }

    public void setDealDownEnabled(boolean canOpen) {
        dealDownLayout.setEnabled(canOpen);
    }

    public void showStrikeLayout(boolean show) {
        // Strike and income rows are mutually exclusive, and GONE also frees the space of the
        // hidden one.
        strikeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        incomeLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setMajorityOpinionVisible(boolean setVisible) {
        majorityOpinionLayout.setVisibility((setVisible) ? View.VISIBLE : View.GONE);
    }

    public void resetHighlights() {
        investmentLayout.setBackground(inactiveBackground);
        expireLayout.setBackground(inactiveBackground);
        strikeLayout.setBackground(inactiveBackground);
    }

    public TradingActivityPresenter getTradingPresenter() {
        return presenter;
    }

    public void setIncomePercent(int percent) {
        // The doubled percent sign yields a literal one; for 85 the label shows the income string
        // followed by a white bold "85%" once the HTML is parsed.
        String formatting = String.format(Locale.getDefault(),
                "%s <font color=#FFFFFF><b>%d%%</font>",
                getString(R.string.income), percent);

        incomeLabel.setText(Html.fromHtml(formatting));
    }

    public void setIncomeValue(String value) {
        incomeValue.setText(value);
    }

    public void setInvestmentValue(String value) {
        investmentValue.setText(value);
    }

    public void showTooltip(String tooltip) {
        // showSnackbar may return null, and in that case no tooltip is shown.
        SnackbarBuilder snackbar = showSnackbar(tooltip, 0);
        if (snackbar != null) {
            snackbar.withTooltipStyle().build().show(true);
        }
    }

    public void updateMajorityOpinion(MajorityOpinionWebServiceData opinion) {
        Level callLevel = Level.NONE;
        Level putLevel = Level.NONE;

        // A value of 85 or more always gives INFINITE. For the same asset, a rise of at least 10
        // points gives SHORT: last call 40 and new call 52 (52 >= 50) gives SHORT, while new call
        // 48 gives NONE. All other cases stay NONE.
        if (lastOpinion != null && lastOpinion != placeholderOpinion && lastOpinion.asset != null && opinion.asset != null && opinion.asset.equals(lastOpinion.asset)) {
            // same asset as the previous opinion
            if (opinion.call >= 85) {
                callLevel = Level.INFINITE;
            } else if (opinion.call >= lastOpinion.call + 10) {
                callLevel = Level.SHORT;
            }
            if (opinion.put >= 85) {
                putLevel = Level.INFINITE;
            } else if (opinion.put >= lastOpinion.put + 10) {
                putLevel = Level.SHORT;
            }
        } else {
            // special case - first opinion or new asset
            if (opinion.call >= 85) {
                callLevel = Level.INFINITE;
            }
            if (opinion.put >= 85) {
                putLevel = Level.INFINITE;
            }
        }

        // Copies for the lambda, which needs effectively final values.
        final Level finalCallLevel = callLevel;
        final Level finalPutLevel = putLevel;
        // post queues applyOpinion on the view's message queue so it runs on the UI thread, in
        // order with earlier posted updates; the levels are already fixed against the current
        // lastOpinion.
        majorityOpinionUpLabel.post(() -> applyOpinion(opinion, finalCallLevel, finalPutLevel));
    }

    private void applyOpinion(MajorityOpinionWebServiceData opinion, Level callLevel, Level putLevel) {
        if (!layoutReady) {
            showMajorityOpinionViews();
        }

        // Must run before lastOpinion is replaced, because setMajorityPercentages uses a null
        // lastOpinion to apply the very first weights without animation.
        setMajorityPercentages(opinion.call, opinion.put);
        lastOpinion = opinion;

        // A new level restarts the wave from the beginning. With no new level, a running SHORT
        // wave is left to finish its cycles, but an INFINITE one is stopped, since nothing else
        // would end it.
        if (callLevel != Level.NONE) {
            if (upWaveLevel != Level.NONE) {
                // stop running wave
                stopWave(Side.UP);
            }
            // start new wave
            startWaveAnimation(Side.UP, callLevel);
        } else if (upWaveLevel == Level.INFINITE) {
            // reset infinite wave
            stopWave(Side.UP);
        }
        if (putLevel != Level.NONE) {
            if (downWaveLevel != Level.NONE) {
                // stop running wave
                stopWave(Side.DOWN);
            }
            // start new wave
            startWaveAnimation(Side.DOWN, putLevel);
        } else if (downWaveLevel == Level.INFINITE) {
            // reset infinite wave
            stopWave(Side.DOWN);
        }
    }

    void resetForAsset(Asset asset) {
        // Posted like opinion updates, so it runs on the UI thread in order with any pending ones.
        majorityOpinionUpLabel.post(() -> applyAssetDefaults(asset));
    }

    private void applyAssetDefaults(Asset asset) {
        if (!layoutReady) {
            showMajorityOpinionViews();
        }
        // Both waves stop and the bars go to 50/50, animated unless no opinion has been applied
        // yet.
        stopWave(BinDealsFragment.Side.UP);
        stopWave(BinDealsFragment.Side.DOWN);
        setMajorityPercentages(50, 50);
        if (asset != null) {
            // This placeholder counts as no earlier opinion, so the next opinion on this asset is
            // treated as a first one. With a null asset the previous lastOpinion stays.
            lastOpinion = placeholderOpinion = new MajorityOpinionWebServiceData(asset.getRic(), 50, 50);
        }
    }

    private void showMajorityOpinionViews() {
        // The waves start INVISIBLE and become visible only when their animator starts.
        layoutReady = true;
        majorityOpinionUpLabel.setVisibility(View.VISIBLE);
        majorityOpinionDownLabel.setVisibility(View.VISIBLE);
        majorityOpinionUpWave.setVisibility(View.INVISIBLE);
        majorityOpinionDownWave.setVisibility(View.INVISIBLE);
        majorityOpinionUpBar.setVisibility(View.VISIBLE);
        majorityOpinionDownBar.setVisibility(View.VISIBLE);
    }

    private void setMajorityPercentages(int upPercent, int downPercent) {
        // Labels show whole-number percentages, so 60 becomes "60%".
        majorityOpinionUpLabel.setText(String.valueOf(upPercent).concat("%"));
        majorityOpinionDownLabel.setText(String.valueOf(downPercent).concat("%"));
        if (lastOpinion == null) {
            // first opinion - set weights without animation
            ((LinearLayout.LayoutParams) majorityOpinionUpBar.getLayoutParams()).weight = upPercent;
            ((LinearLayout.LayoutParams) majorityOpinionUpWave.getLayoutParams()).weight = upPercent;
            ((LinearLayout.LayoutParams) majorityOpinionDownBar.getLayoutParams()).weight = downPercent;
            ((LinearLayout.LayoutParams) majorityOpinionDownWave.getLayoutParams()).weight = downPercent;
            // The weights are changed in place on the existing params, so one layout request on
            // the parent applies all four.
            majorityOpinionUpBar.getParent().requestLayout();
        } else {
            View[] viewsUp = {majorityOpinionUpBar, majorityOpinionUpWave};
            View[] viewsDown = {majorityOpinionDownBar, majorityOpinionDownWave};
            // The animated path drives only the up value; the down side gets 100 minus it, so
            // downPercent affects only its label here. With up 60, the down views end at weight
            // 40.
            animateWeights(viewsUp, viewsDown, upPercent);
        }
    }

    /**
     * startWaveAnimation adds this listener on every start, so end and cancel remove it to keep
     * copies from piling up on the reused animator. Both callbacks also reset the level and hide
     * the wave.
     */
    private Animator.AnimatorListener upWaveListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            majorityOpinionUpWave.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            upWaveLevel = Level.NONE;
            majorityOpinionUpWave.setVisibility(View.INVISIBLE);
            upWaveAnimator.removeListener(this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            upWaveLevel = Level.NONE;
            majorityOpinionUpWave.setVisibility(View.INVISIBLE);
            upWaveAnimator.removeListener(this);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Mirror of upWaveListener for the down side.
     */
    private Animator.AnimatorListener downWaveListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
            majorityOpinionDownWave.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            downWaveLevel = Level.NONE;
            majorityOpinionDownWave.setVisibility(View.INVISIBLE);
            downWaveAnimator.removeListener(this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            downWaveLevel = Level.NONE;
            majorityOpinionDownWave.setVisibility(View.INVISIBLE);
            downWaveAnimator.removeListener(this);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Starts from the up bar's current weight rather than from the last opinion's value, and takes
     * 500 ms.
     */
    private void animateWeights(View[] viewsUp, View[] viewsDown, float target) {
        float start = ((LinearLayout.LayoutParams) viewsUp[0].getLayoutParams()).weight;
        ValueAnimator anim = ValueAnimator.ofFloat(start, target);
        anim.addUpdateListener(animation -> onWeightAnimationUpdate(viewsUp, viewsDown, animation));
        anim.setDuration(500);
        anim.start();
    }

    private void onWeightAnimationUpdate(View[] viewsUp, View[] viewsDown, ValueAnimator animation) {
        float weight = (float) animation.getAnimatedValue();
        applyWeights(viewsUp, viewsDown, weight);
    }

    private void applyWeights(View[] viewsUp, View[] viewsDown, float weight) {
        setViewWeights(viewsUp, weight);
        // Up and down weights always sum to 100, so 62.5 up gives 37.5 down.
        setViewWeights(viewsDown, 100.0f - weight);
        ViewParent parent = viewsUp[0].getParent();
        // Skips the request when a layout pass is already pending.
        if (!parent.isLayoutRequested()) {
            parent.requestLayout();
        }
    }

    private void setViewWeights(View[] views, float value) {
        for (View view : views) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.weight = value;
            // Reassigning the params makes the view register the changed weight.
            view.setLayoutParams(params);
        }
    }

    private void startWaveAnimation(BinDealsFragment.Side side, BinDealsFragment.Level level) {
        // NONE starts nothing and leaves the side's state untouched.
        if (level != Level.NONE) {
            ObjectAnimator animator;
            int repeatCount = 0;
            if (side == BinDealsFragment.Side.UP) {
                if (upWaveAnimator == null) {
                    // The up wave moves upward and the down wave moves downward.
                    upWaveAnimator = ObjectAnimator.ofFloat(majorityOpinionUpWave, "translationY", -waveHeight);
                }
                // The target is set again on every start because waveHeight may be measured after
                // the animator was created with 0.
                upWaveAnimator.setFloatValues(-waveHeight);
                upWaveAnimator.addListener(upWaveListener);
                if (level == Level.INFINITE) {
                    repeatCount = -1;
                    upWaveLevel = Level.INFINITE;
                } else if (level == Level.SHORT) {
                    repeatCount = 9;
                    upWaveLevel = Level.SHORT;
                }
                animator = upWaveAnimator;
            } else {
                if (downWaveAnimator == null) {
                    downWaveAnimator = ObjectAnimator.ofFloat(majorityOpinionDownWave, "translationY", waveHeight);
                }
                downWaveAnimator.setFloatValues(waveHeight);
                downWaveAnimator.addListener(downWaveListener);
                if (level == Level.INFINITE) {
                    repeatCount = -1;
                    downWaveLevel = Level.INFINITE;
                } else if (level == Level.SHORT) {
                    repeatCount = 9;
                    downWaveLevel = Level.SHORT;
                }
                animator = downWaveAnimator;
            }

            // Each cycle lasts 200 ms. SHORT's 9 repeats give ten cycles, about 2 seconds, while
            // -1 (ValueAnimator.INFINITE) repeats until stopWave cancels it.
            animator.setDuration(200);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(repeatCount);
            animator.start();
        }
    }

    private void stopWave(BinDealsFragment.Side side) {
        if (side == BinDealsFragment.Side.UP) {
            // Cancelling triggers the listener that resets state. Level and visibility are also
            // set here, so the side is reset even when no animator exists yet or it is not
            // running.
            if (upWaveAnimator != null) {
                upWaveAnimator.cancel();
            }
            majorityOpinionUpWave.setVisibility(View.INVISIBLE);
            upWaveLevel = Level.NONE;
        } else {
            if (downWaveAnimator != null) {
                downWaveAnimator.cancel();
            }
            majorityOpinionDownWave.setVisibility(View.INVISIBLE);
            downWaveLevel = Level.NONE;
        }
    }

    private void addWaveViews() {
        // generate 20 wave images per side; the first one is measured for the wave height
        for (int i = 0; i < 20; i++) {
            // Inflated against its container so it gets matching layout params, then attached
            // explicitly with addView.
            View waveUp = LayoutInflater.from(getActivity()).inflate(R.layout.image_view_opinion_up, majorityOpinionUpWave, false);
            majorityOpinionUpWave.addView(waveUp);
            View waveDown = LayoutInflater.from(getActivity()).inflate(R.layout.image_view_opinion_down, majorityOpinionDownWave, false);
            majorityOpinionDownWave.addView(waveDown);
            if (i == 0) {
                // Measuring waits for layout, since the height is 0 before that; the one value
                // sets the travel distance for both sides.
                FormUtils.doOnLayout(waveDown, () -> measureWaveHeight(waveDown));
            }
        }
    }

    private void measureWaveHeight(View waveDown) {
        waveHeight = waveDown.getHeight();
    }

    /**
     * NONE means no wave, SHORT a fixed run of ten cycles, and INFINITE a wave that repeats until
     * stopped.
     */
    private enum Level {NONE, SHORT, INFINITE}

    /**
     * Selects which wave container, animator and level field a call acts on.
     */
    private enum Side {UP, DOWN}
}
