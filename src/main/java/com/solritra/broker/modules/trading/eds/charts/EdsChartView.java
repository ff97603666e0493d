/*
 * Trading chart view that keeps a target date at a fixed share of the visible time window and
 * refits the price axis to the data, a channel annotation and deal positions. initialize adds the
 * channel annotation both as viewport listener and as chart annotation, and a range listener
 * copies each new date range onto it. Every axis range change calls zoomExtentsY, which widens the
 * y-range to cover the channel and, once the view reaches the lower deal's date, the deal prices,
 * then pads the widened sides by pixel safe zones and animates there.
 */
package com.solritra.broker.modules.trading.eds.charts;

import android.content.Context;
import android.util.Pair;

import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.charts.TradingChartBase;
import com.solritra.broker.modules.trading.charts.annotations.AxisMarkerAnnotation;
import com.solritra.broker.modules.trading.cfd.charts.markers.GrayLineAnnotation;
import com.solritra.broker.modules.trading.eds.charts.annotations.ChannelAnnotation;
import com.solritra.broker.modules.trading.eds.charts.deal.DealChartController;
import com.solritra.tournaments.R;
import com.ixvevio.charting.visuals.annotations.HorizontalLineAnnotation;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.framework.IDisposable;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;

import java.util.Collections;
import java.util.Date;

/**
 * Common chart class for charts. It is specialized by {@link EdsChartView#setEdsDealsController(DealChartController)} and
 * timeframe support. For more info see {@link TradingChartBase} and its derived classes
 */
public class EdsChartView extends TradingChartBase {
    private DealChartController edsDealsController;
    /**
     * Safe zones are pixel margins from dimension resources; field initializers run after the
     * super constructor returns, so getContext() is already set here.
     */
    private final float topSafeZone = getContext().getResources().getDimension(R.dimen.chart_top_safe_zone);
    private final float bottomSafeZone = getContext().getResources().getDimension(R.dimen.chart_bottom_safe_zone);

    public EdsChartView(Context context) {
        super(context);
        // rangeListener is a field initializer, so it is assigned before this line runs and the
        // registered listener is not null.
        addRangeListener(rangeListener);
    }

    private RangeListener rangeListener = new RangeListener() {
        @Override
        public void onDateRangeChanged(DateRange dateRange) {
            channelAnnotation.setXRange(dateRange.getMin(), dateRange.getMax());
        }

        @Override
        public void onDoubleRangeChanged(DoubleRange doubleRange) {
        }
    };

    private ChannelAnnotation channelAnnotation;

    private void createChannelAnnotation(Context context) {
        channelAnnotation = new ChannelAnnotation(context);
        addViewportListener(channelAnnotation);
    }

    /**
     * Returns false when there is no lower position; otherwise true once the visible x-range's
     * right end is at or after that position's date.
     */
    private boolean isRangeBelowMaximum() {
        Pair<Date, Double> validDealsRange = this.edsDealsController.getLowerPosition();
        if (validDealsRange == null) {
            return false;
        }
        return xAxis.getVisibleRange().getMax().compareTo(validDealsRange.first) >= 0;
    }

    @Override
    protected void initialize(Context context) {
        super.initialize(context);
        createChannelAnnotation(context);

        UpdateSuspender.using(this, () -> {
            Collections.addAll(getAnnotations(), channelAnnotation);
        });
    }

    @Override
    protected void refreshData() {
        Date now = getCurrentTargetDate();
        // the visible range spans 67 candles of the current timeframe
        long period = presenter.getTimeFrame().toMillis() * 67L;
        // With a one-minute time frame the period is 4,020,000 ms, so the window starts 1,206,000
        // ms before now and ends 2,814,000 ms after it, putting now 30% from the left edge.
        double min = now.getTime() - period * 0.3d;
        double max = min + period;
        DateRange dateRange = new DateRange();
        dateRange.setMinMaxDouble(min, max);
        animateVisibleRange(dateRange, false);
    }

    @Override
    protected DateRange getDateRangeFor(TimeFrame timeFrame) {
        long period = timeFrame.toMillis() * 67L;
        long target = getCurrentTargetDate().getTime();
        IRange<Date> currentRange = xAxis.getVisibleRange();
        double destMin;
        // A visible target keeps its share of the window: min 0, span 100 and target 40 give a
        // share of 0.4, so a period of 200 yields destMin -40 and destMax 160, target still 40%
        // in.
        if (isTargetDateVisible()) {
            destMin = target - (target - currentRange.getMinAsDouble()) / currentRange.getDiff().getTime() * period;
        } else {
            // Otherwise the centre is kept: min 0, span 100 and period 200 give destMin 0 + (100 -
            // 200) * 0.5 = -50 and destMax 150, both centred on 50.
            destMin = currentRange.getMinAsDouble() + (currentRange.getDiff().getTime() - period) * 0.5d;
        }

        double destMax = destMin + period;
        DateRange dateRange = new DateRange();
        dateRange.setMinMaxDouble(destMin, destMax);
        return dateRange;
    }

    @Override
    public void onViewportMoved(long targetDate, double positionOnScreen) {
        double length = xAxis.getVisibleRange().getDiff().getTime();
        // targetDate plus 70% of the span is the right edge of a window that places targetDate 30%
        // from the left, matching refreshData.
        long newMin = Math.round(targetDate + length * 0.7);
        xAxis.setCurrentTime(new Date(newMin));
        super.onViewportMoved(targetDate, positionOnScreen);
    }

    @Override
    public void onAxisRangeChanged(IAxisCore axis) {
        // Every range change reported here re-fits the y-axis to what is now visible.
        zoomExtentsY();
    }

    @Override
    protected AxisMarkerAnnotation createPriceOverlay(Context context, HorizontalLineAnnotation model) {
        return new GrayLineAnnotation(context, model);
    }

    /**
     * EDS zoom extents calculation for y axis
     * Part of logic is a bit modified to support safe zones for chart (only Y axis of course)
     */
    @Override
    public void zoomExtentsY() {
        IDisposable suspender = suspendUpdates();
        try {
            IRange yVisibleRange;
            // With no series the axis maximum range is the starting point; otherwise the range of
            // data inside the visible window.
            if (ListUtil.isNullOrEmpty(getRenderableSeries())) {
                yVisibleRange = yAxis.getMaximumRange();
            } else {
                yVisibleRange = yAxis.getWindowedYRange(null);
            }
            Pair<Double, Double> targetRange =  new Pair<>(yVisibleRange.getMinAsDouble(), yVisibleRange.getMaxAsDouble());
            // origRange is kept to tell which sides the clamps widened; only those sides get a
            // safe-zone margin.
            Pair<Double, Double> origRange = targetRange;
            if (channelAnnotation != null) {
                targetRange = applyChannelClamp(targetRange);
            }
            // Deal prices are folded in only when the view reaches the lower deal date;
            // isRangeBelowMaximum also covers a missing lower position.
            if (edsDealsController != null && isRangeBelowMaximum()) {
                targetRange = clampToDeals(targetRange);
            }

            if (!targetRange.first.equals(origRange.first)) {
                yVisibleRange.setMin(toDataValueWithBottomZone(targetRange.first));
            }
            if (!targetRange.second.equals(origRange.second)) {
                yVisibleRange.setMax(toDataValueWithTopZone(targetRange.second));
            }

            final IRange targetYVisibleRange = yVisibleRange;
            final IRange currentVisibleRange = yAxis.getVisibleRange();
            // Animation is skipped when both ends already match exactly, so an unchanged range
            // does not post another 500 ms animation.
            if (Double.compare(currentVisibleRange.getMinAsDouble(), targetYVisibleRange.getMinAsDouble()) != 0
                    || Double.compare(currentVisibleRange.getMaxAsDouble(), targetYVisibleRange.getMaxAsDouble()) != 0) {
                // animate to the new range on the UI thread
                Dispatcher.postOnUiThread(() -> yAxis.animateVisibleRangeTo(targetYVisibleRange, 500));
            }
        } finally {
            suspender.dispose();
        }
    }

    private Pair<Double, Double> applyChannelClamp(Pair<Double, Double> targetRange) {
        return clampRange(channelAnnotation.getAnnotationPosition(), targetRange);
    }

    /**
     * Учитываем, что в верхней или нижней точке данные должны умещаться полностью на экране, поэтому вносим отступы
     */
    private double toDataValueWithTopZone(double yVal) {
        // Screen y grows downward, so on a non-flipped axis subtracting topSafeZone moves up to a
        // larger data value: yVal at pixel 40 with a 20-pixel zone gives the value at pixel 20,
        // using the axis's current mapping.
        float top = yAxis.getCoordinate(yVal) - topSafeZone;
        return (double)yAxis.getDataValue(top);
    }

    private double toDataValueWithBottomZone(double yVal) {
        float bottom = yAxis.getCoordinate(yVal) + bottomSafeZone;
        return (double)yAxis.getDataValue(bottom);
    }

    /**
     * Only ever widens: for target (10, 20), clamp (8, 25) gives (8, 25) and clamp (12, 18) leaves
     * (10, 20). Null sides are skipped; non-null sides are cast to Double, so other Number types
     * throw ClassCastException.
     */
    private Pair<Double, Double> clampRange(Pair<? extends Number, ? extends Number> newClampRange, Pair<Double, Double> targetRange) {
        Pair<Double, Double> rc = new Pair<>(targetRange.first, targetRange.second);
        if (newClampRange.first != null && (Double)newClampRange.first < targetRange.first) {
            rc = new Pair<>((Double)newClampRange.first, rc.second);
        }
        if (newClampRange.second != null && (Double)newClampRange.second > targetRange.second) {
            rc = new Pair<>(rc.first, (Double)newClampRange.second);
        }
        return rc;
    }

    private Pair<Double, Double> clampToDeals(Pair<Double, Double> targetRange)  {
        // Only the price halves of the two positions are used, as the clamp's lower and upper
        // bound; if either position is missing the range comes back unchanged.
        Pair<Date, Double> dealsDateInterval = edsDealsController.getLowerPosition();
        Pair<Date, Double> dealsRange = edsDealsController.getUpperPosition();

        if (dealsDateInterval != null && dealsRange != null) {
            return clampRange(new Pair<>(dealsDateInterval.second, dealsRange.second), targetRange);
        }
        return targetRange;
    }

    public void setEdsDealsController(DealChartController edsDealsController) {
        // Refits y at once so deal prices affect the range without waiting for an axis change.
        this.edsDealsController = edsDealsController;
        zoomExtentsY();
    }

    public void setChannelRange(double channelRange) {
        channelAnnotation.setChannelRange(channelRange);
    }
}
