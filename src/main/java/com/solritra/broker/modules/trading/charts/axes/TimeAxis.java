/*
 * A date/time X axis for the trading chart. It labels ticks as HH:mm:ss, never auto-ranges, cannot
 * zoom in below one minute, and animates range changes through an AxisRangeAnimator. It also holds
 * a current-time Date that callers update in place and read back.
 */
package com.solritra.broker.modules.trading.charts.axes;

import android.content.Context;
import android.view.Gravity;

import com.solritra.broker.modules.trading.charts.animation.AxisRangeAnimator;
import com.solritra.broker.ui.Fonts;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.AxisTickLabelStyle;
import com.ixvevio.charting.visuals.axes.DateAxis;
import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.data.model.IRange;
import com.ixvevio.drawing.common.FontStyle;

import java.util.Date;

public class TimeAxis extends DateAxis {
    /**
     * Final and changed only through setTime, so any reference already handed out by
     * getCurrentTime sees later updates.
     */
    private final Date currentTime;
    private final AxisRangeAnimator animator;

    public TimeAxis(Context context) {
        super(context);
        currentTime = new Date();
        animator = new AxisRangeAnimator(this);
        setTextFormatting("HH:mm:ss");
        setAutoRange(AutoRange.Never);
        setDrawLabels(true);
        setDrawMajorBands(false);
        setDrawMajorGridLines(true);
        setDrawMajorTicks(true);
        setDrawMajorGridLines(true);
        setDrawMinorGridLines(false);
        setMinimalZoomConstrain(DateIntervalUtil.fromMinutes(1));
        setTickLabelStyle(new FontStyle(Fonts.getTypeface(getContext().getAssets(), Fonts.FontWeight.LIGHT), ViewUtils.dpToPx(11f), ViewUtils.getColor(getContext(), R.color.colorSpinnerToolbarSubTitle)));
        int padding = (int) ViewUtils.dpToPx(5f);
        // Tick labels are centred and get the 5dp padding at the top and bottom.
        setAxisTickLabelStyle(new AxisTickLabelStyle(Gravity.CENTER, 0, padding, 0, padding));
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime.setTime(currentTime.getTime());
    }

    @Override
    public void animateVisibleRangeTo(IRange newRange, long durationMillis) {
        // Unlike the price axis, a new request cancels any running animation instead of
        // retargeting it. A zero duration then sets the range at once, and anything else starts a
        // fresh animation from the current range.
        if (animator.isAnimating()) {
            animator.cancelAnimation();
        }
        if (durationMillis == 0) {
            getVisibleRange().setMinMaxDouble(newRange.getMinAsDouble(), newRange.getMaxAsDouble());
        } else {
            animator.animate(newRange, durationMillis);
        }
    }

    public Date getCurrentTime() {
        return currentTime;
    }
}
