/*
 * Animates a chart axis's visible range from its current bounds to a requested range by running a
 * ValueAnimator from 0 to 1 and moving both bounds linearly on every frame. animate records the
 * start and end bounds and starts the animator only when no run is active and the bounds differ.
 * The listener callbacks then raise the shared animating flag, pin the range to the start, move it
 * each frame and set it to the end. updateTargetRange can move the end bounds while a run is
 * active, and cancelAnimation stops the run on the UI thread.
 */
package com.solritra.broker.modules.trading.charts.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.charting.visuals.axes.rangeAnimators.IVisibleRangeAnimator;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.data.model.IRange;

import java.security.InvalidParameterException;
import java.util.concurrent.atomic.AtomicBoolean;

public class AxisRangeAnimator implements IVisibleRangeAnimator, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private final ValueAnimator animator;
    private final IAxisCore axis;

    /**
     * Set only by the animator callbacks, so it is true from onAnimationStart until cancel or end,
     * not from the moment animate is called.
     */
    private AtomicBoolean animating;
    private double startMin;
    private double endMin;
    private double startMax;
    private double endMax;

    public AxisRangeAnimator(IAxisCore axis) {
        this.axis = axis;
        animating = new AtomicBoolean();
        // The animator's fraction is the interpolation weight in onAnimationUpdate; the same
        // instance is reused for every run.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(this);
        animator.addListener(this);
    }

    @Override
    public void attachTo(IServiceContainer iServiceContainer) {
        throw new InvalidParameterException("not realized");
    }

    @Override
    public void detach() {
        throw new InvalidParameterException("not realized");
    }

    @Override
    public boolean isAttached() {
        throw new InvalidParameterException("not realized");
    }

    @Override
    public void animate(IRange iRange, long durationMillis) {
        // A call made while a run is active is dropped entirely, so the target is not replaced;
        // updateTargetRange is the way to retarget a running animation.
        if (!animating.get()) {
            final IRange currentRange = axis.getVisibleRange();
            startMin = currentRange.getMinAsDouble();
            startMax = currentRange.getMaxAsDouble();

            endMin = iRange.getMinAsDouble();
            endMax = iRange.getMaxAsDouble();

            // Identical bounds start nothing, so no callbacks fire and the axis range is left
            // untouched.
            if (Double.compare(startMin, endMin) != 0 || Double.compare(startMax, endMax) != 0) {
                animator.setDuration(durationMillis);
                animator.start();
            }
        }
    }

    @Override
    public final boolean isAnimating() {
        return animating.get();
    }

    @Override
    public void cancelAnimation() {
        Dispatcher.postOnUiThread(() -> {
            if (animating.get()) {
                animator.cancel();
            }
        });
    }

    @Override
    public void onAnimationStart(Animator animation) {
        animating.set(true);
        // Resets the axis to the captured start bounds so the first frame begins from a known
        // range.
        axis.getVisibleRange().setMinMaxDouble(startMin, startMax);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animating.set(false);
        // Android's cancel also calls onAnimationEnd after onAnimationCancel, so a cancelled run
        // still lands on the end bounds.
        axis.getVisibleRange().setMinMaxDouble(endMin, endMax);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animating.set(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: startMin 10, endMin 20 at fraction 0.25 gives newMin 12.5; max is computed the
        // same way with the same fraction.
        final float t = animation.getAnimatedFraction();
        final double newMin = startMin + (endMin - startMin) * t;
        final double newMax = startMax + (endMax - startMax) * t;
        axis.getVisibleRange().setMinMaxDouble(newMin, newMax);
    }

    /**
     * Takes effect on the next frame with the current fraction: with start 0, end 100 at fraction
     * 0.5, retargeting the end to 200 moves the bound from 50 to 100.
     */
    public void updateTargetRange(IRange range) {
        endMin = range.getMinAsDouble();
        endMax = range.getMaxAsDouble();
    }
}
