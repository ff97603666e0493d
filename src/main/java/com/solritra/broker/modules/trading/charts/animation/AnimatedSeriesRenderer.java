/*
 * Base for chart renderers that animate the newest point toward its latest value. One linear
 * ValueAnimator runs from 0 to 1 over 200 ms. Each frame stores the progress in fraction and
 * invalidates the chart, and a subclass's render reads fraction to interpolate. Subclasses call
 * restartAnimation when the target changes, isInVisibleRange to decide whether to draw, and
 * notifyListeners to report the animated point.
 */
package com.solritra.broker.modules.trading.charts.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.charts.ViewportListener;
import com.solritra.broker.modules.trading.charts.series.ChartSeriesListener;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.utility.Dispatcher;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnimatedSeriesRenderer implements ValueAnimator.AnimatorListener {
    private final IAxis axis;
    protected final ValueAnimator animator;
    protected final CandleCache candles;
    protected final ChartSeriesListener chart ;
    protected TimeFrame timeFrame;
    protected final String symbol;
    protected final AtomicBoolean animating ;
    /**
     * Progress from 0 to 1, written by the animator callbacks and reset by restartAnimation.
     */
    float fraction;

    /**
     * Copy-on-write set: listeners may be added or removed while notifyListeners iterates, and a
     * listener added twice is held once.
     */
    private final CopyOnWriteArraySet<ViewportListener> listeners = new CopyOnWriteArraySet<>();

    AnimatedSeriesRenderer(ChartSeriesListener chartProvider, CandleCache candleCache, String symbol,
                           TimeFrame timeFrame, IAxis axis) {
        super();
        this.axis = axis;
        this.symbol = symbol;
        this.timeFrame = timeFrame;
        this.candles = candleCache;
        this.chart = chartProvider;
        this.animating = new AtomicBoolean(false);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            fraction = valueAnimator.getAnimatedFraction();
            chart.invalidateElement();
        });
        animator.addListener(this);
        // Starts the first animation as soon as the renderer exists.
        restartAnimation();
    }

    public void removeListener(ViewportListener viewportListener) {
        listeners.remove(viewportListener);
    }

    /**
     * fraction drops to 0 at once on the calling thread, so a render before the post runs already
     * draws the start value; cancel and start are posted to the UI thread.
     */
    void restartAnimation() {
        fraction = 0f;
        animating.set(false);
        Dispatcher.postOnUiThread(() -> {
            // Cancelling a running animator also fires onAnimationEnd, briefly setting fraction to
            // 1 before onAnimationStart resets it to 0.
            cancelAnimation();
            animator.setDuration(200L);
            animator.start();
        });
    }


    @Override
    public void onAnimationStart(Animator animation) {
        animating.set(true);
        fraction = 0f;
        chart.invalidateElement();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Pins fraction to exactly 1 so the final frame draws the target, not the last sampled
        // fraction.
        fraction = 1f;
        chart.invalidateElement();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    public void setTimeFrame(TimeFrame timeFrame) {
        this.timeFrame = timeFrame;
    }

    public void addListener(ViewportListener viewportListener) {
        listeners.add(viewportListener);
    }

    final void notifyListeners(double timestamp, double value, boolean isVisible) {
        for (ViewportListener listener : listeners){
            listener.onViewportChanged(timestamp, value, isVisible);
        }
    }

    public final void cancelAnimation() {
        if(animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Inclusive at both ends of the axis's visible range.
     */
    protected final boolean isInVisibleRange(double timestamp) {
        return axis.getVisibleRange().getMinAsDouble() <= timestamp && axis.getVisibleRange().getMaxAsDouble() >= timestamp;
    }
}
