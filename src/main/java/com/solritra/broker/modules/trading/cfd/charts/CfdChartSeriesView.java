/*
 * Keeps the CFD chart's time axis a fixed number of candles wide around a target date, and eases
 * the price axis to fit the data. refreshData and getDateRangeFor both size the X window from a
 * time frame's length. onViewportMoved moves the axis' current time as the view pans. Price lines
 * are drawn as gray line annotations.
 */
package com.solritra.broker.modules.trading.cfd.charts;

import android.content.Context;

import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.cfd.charts.markers.GrayLineAnnotation;
import com.solritra.broker.modules.trading.charts.TradingChartBase;
import com.solritra.broker.modules.trading.charts.annotations.AxisMarkerAnnotation;
import com.ixvevio.charting.visuals.annotations.HorizontalLineAnnotation;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.IRange;

import java.util.Date;

public class CfdChartSeriesView extends TradingChartBase {

    public CfdChartSeriesView(Context context) {
        super(context);
    }

    @Override
    protected void initialize(Context context) {
        super.initialize(context);
    }

    // shows 67 candles, with the target date at 30% of the width
    @Override
    protected void refreshData() {
        Date now = getCurrentTargetDate();
        // Example for a one-minute frame: 60,000 × 67 = 4,020,000 ms. min is then now − 1,206,000
        // ms and max is now + 2,814,000 ms.
        long size = presenter.getTimeFrame().toMillis() * 67L;
        double min = now.getTime() - size * .3;
        DateRange newRange = new DateRange();
        newRange.setMinMaxDouble(min, min + size);
        // The second argument passed to animateVisibleRange is false.
        animateVisibleRange(newRange, false);
    }

    @Override
    public void zoomExtentsY() {
        // The range is read and compared inside the suspender, so chart redraws are held back
        // until the check is done.
        UpdateSuspender.using(this, () -> {
            // With no renderable series there is no data to fit, so the axis' maximum range is the
            // target. Otherwise the target is the Y range windowed to the current X view.
            IRange targetRange = ListUtil.isNullOrEmpty(getRenderableSeries()) ? yAxis.getMaximumRange() : yAxis.getWindowedYRange(null);
            IRange visibleRange = yAxis.getVisibleRange();
            // Animation is started only when either bound differs, so repeated calls on an already
            // fitted axis do nothing.
            if (Double.compare(visibleRange.getMinAsDouble(), targetRange.getMinAsDouble()) != 0 || Double.compare(visibleRange.getMaxAsDouble(), targetRange.getMaxAsDouble()) != 0) {
                // The 500 ms animation is posted to the UI thread rather than run inside the
                // suspended block.
                Dispatcher.postOnUiThread(() -> {
                    yAxis.animateVisibleRangeTo(targetRange, 500);
                });
            }
        });
    }

    @Override
    public void onViewportMoved(long xFactor, double yFactor) {
        IRange<Date> range = xAxis.getVisibleRange();
        // Current time is xFactor plus 70% of the visible span. Example: a one-hour span gives
        // xFactor + 2,520,000 ms. This is set before the base class handles the move.
        xAxis.setCurrentTime(new Date((long) (xFactor + range.getDiff().getTime() * .7)));
        super.onViewportMoved(xFactor, yFactor);
    }

    @Override
    protected DateRange getDateRangeFor(TimeFrame timeFrame) {
        // The window covers 67 candles, so each new time frame shows the same number of candles.
        long windowMillis = timeFrame.toMillis() * 67;
        long targetDateMillis = getCurrentTargetDate().getTime();
        double min;
        double max;
        IRange<Date> currentRange = xAxis.getVisibleRange();
        // Two cases: a visible target date keeps its place in the window, and otherwise the new
        // window is centred on the old one.
        if (isTargetDateVisible()) {
            // keep the target date at the same relative position
            min = targetDateMillis - windowMillis * ((targetDateMillis - currentRange.getMinAsDouble()) / currentRange.getDiff().getTime());
            max = min + windowMillis;
        } else {
            // Example: the current range is 0..100 s and the new window is 200 s. min = 0 + (100 −
            // 200) × 0.5 = −50 s and max = 150 s, so both ranges share the 50 s midpoint.
            min = currentRange.getMinAsDouble() + ((currentRange.getDiff().getTime() - windowMillis) * 0.5);
            max = min + windowMillis;
        }
        DateRange newRange = new DateRange();
        newRange.setMinMaxDouble(min, max);
        return newRange;
    }

    @Override
    protected AxisMarkerAnnotation createPriceOverlay(Context context, HorizontalLineAnnotation annotation) {
        // The given horizontal line is wrapped in a GrayLineAnnotation, which is used as the axis
        // marker.
        return new GrayLineAnnotation(context, annotation);
    }
}
