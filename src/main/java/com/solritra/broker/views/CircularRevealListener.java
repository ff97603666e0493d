/*
 * Plays a circular reveal on a view the first time it is laid out after this listener is
 * registered for layout changes. The reveal centre comes from a gravity bit mask: left or right
 * picks x, top or bottom picks y, and any other mask centres that axis. The radius grows from
 * getStartRadius to the view's diagonal. The listener unregisters itself before starting, so one
 * registration gives one reveal, and release cancels the current reveal and drops a pending
 * registration.
 */
package com.solritra.broker.views;

import android.animation.Animator;
import android.graphics.Point;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class CircularRevealListener
        implements View.OnLayoutChangeListener, Animator.AnimatorListener {

    public enum Gravity {
        none(0), top(1), right(2), bottom(4), left(8), center(16);

        int id;

        Gravity(int id) {
            this.id = id;
        }

        public int intValue() {
            return id;
        }

        /**
         * Matches only a value equal to a single constant, so a combined mask such as 9 (top|left)
         * throws IllegalArgumentException.
         */
        public static Gravity fromInt(int value) {
            for (Gravity t : values()) {
                if (t.id == value) {
                    return t;
                }
            }

            throw new IllegalArgumentException();
        }
    }

    private final View view;
    private final int duration;
    private Animator animator;
    private int gravity;

    public CircularRevealListener(View view, int duration, int gravity) {
        this.duration = duration;
        this.view = view;
        this.gravity = gravity;
    }

    /**
     * Coordinates are relative to the view. Left beats right and top beats bottom when both are
     * set. For a 200x100 view, mask 9 gives (0,0), mask 2 gives (200,50), and mask 0 or 16 gives
     * (100,50).
     */
    protected static Point computeAnchorPoint(int gravity, int left, int top, int right, int bottom) {
        int x;
        int y;

        if (hasFlag(gravity, Gravity.left.intValue())) {
            x = 0;
        } else if (hasFlag(gravity, Gravity.right.intValue())) {
            x = right - left;
        } else {
            x = (int) (0.5f * (right - left));
        }

        if (hasFlag(gravity, Gravity.top.intValue())) {
            y = 0;
        } else if (hasFlag(gravity, Gravity.bottom.intValue())) {
            y = bottom - top;
        } else {
            y = (int) (0.5f * (bottom - top));
        }

        return new Point(x, y);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * The full diagonal lets the circle cover the view from any anchor inside it; a 300x400 view
     * gives 500.
     */
    public int computeRadius(int left, int top, int right, int bottom) {
        return (int) Math.hypot(right - left, bottom - top);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so that later layout passes don't restart the reveal.
        v.removeOnLayoutChangeListener(this);

        Point anchor = getAnchorPoint(left, top, right, bottom);

        animator = ViewAnimationUtils.createCircularReveal(
                v, anchor.x, anchor.y,
                getStartRadius(left, top, right, bottom),
                computeRadius(left, top, right, bottom));
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.setDuration(duration);
        animator.addListener(this);

        animator.start();
    }

    public final void release() {
        if (animator != null) {
            animator.cancel();
        }
        // Also removed here for a reveal that was armed but has not seen a layout yet.
        view.removeOnLayoutChangeListener(this);
    }

    public Point getAnchorPoint(int left, int top, int right, int bottom) {
        return computeAnchorPoint(gravity, left, top, right, bottom);
    }

    private static boolean hasFlag(int bitmask, int value) {
        // True when every bit of value is set in bitmask; for 9 and 8, (9|8)==9 holds.
        return (bitmask | value) == bitmask;
    }

    public int getStartRadius(int left, int top, int right, int bottom) {
        return 0;
    }
}
