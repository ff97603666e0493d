/*
 * Binary-option price chart that adds an expiry line and a countdown band to the shared trading
 * chart and keeps both axes framed around the current target date. initialize must run before
 * showExpiry, because showExpiry writes to the two annotations that initialize creates. The x
 * window always spans 67 periods of the time frame. refreshData and the fallback branch of
 * getDateRangeFor place the target date at 80% of that width. zoomExtentsY fits the y axis to the
 * presenter's price range plus a 10 dp margin and animates only when that range has changed.
 */
package com.solritra.broker.modules.trading.binary.charts;

import android.content.Context;

import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.binary.charts.axis.BinaryAxisMarkerAnnotation;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.ui.BitmapUtils;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.modules.trading.charts.TradingChartBase;
import com.solritra.broker.modules.trading.charts.annotations.AxisMarkerAnnotation;
import com.solritra.broker.modules.trading.charts.annotations.CountdownAnnotation;
import com.solritra.broker.modules.trading.charts.annotations.IconVerticalLineAnnotation;
import com.solritra.tournaments.R;
import com.ixvevio.charting.visuals.annotations.HorizontalLineAnnotation;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.drawing.common.SolidPenStyle;

import java.util.Collections;
import java.util.Date;

import kotlin.Pair;

public class ExpiryChart extends TradingChartBase {

    private CountdownAnnotation durationBand;
    private IconVerticalLineAnnotation expiryLine;

    public ExpiryChart(Context context) {
        super(context);
    }

    @Override
    protected AxisMarkerAnnotation createPriceOverlay(Context context, HorizontalLineAnnotation lineAnnotation) {
        return new BinaryAxisMarkerAnnotation(context, lineAnnotation);
    }

    @Override
    protected void initialize(Context context) {
        super.initialize(context);

        final SolidPenStyle expiryPen = new SolidPenStyle(ViewUtils.getColor(context, R.color.colorChartExpirationLine), true, 1f, null);
        expiryLine = new IconVerticalLineAnnotation(context, expiryPen, context.getString(R.string.expiry_time), BitmapUtils.getBitmap(context, R.drawable.ic_chart_expiration_colored_24dp));
        expiryLine.setZIndex(1);

        durationBand = new CountdownAnnotation(context);

        // Both annotations are added inside one suspended update, so the chart redraws once rather
        // than once per insertion.
        UpdateSuspender.using(this, () -> Collections.addAll(getAnnotations(), durationBand, expiryLine));

    }

    @Override
    protected void refreshData() {
        Date entryDate = getCurrentTargetDate();
        // The window is 67 candles wide; with a one-minute time frame dateOffset is 4,020,000 ms.
        long dateOffset = presenter.getTimeFrame().toMillis() * 67L;

        // The right edge sits 0.2 of the window past the entry date, which puts the entry date at
        // 80% of the width: for one-minute candles the range runs from 53.6 minutes before it to
        // 13.4 minutes after it.
        double anchor = entryDate.getTime() + dateOffset * 0.2;
        DateRange dateRange = new DateRange();
        dateRange.setMinMaxDouble(anchor - dateOffset, anchor);
        animateVisibleRange(dateRange, false);
    }


    public void applyBadgeMarkerColor() {
        overlay.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.colorBadgeBackground));
    }


    @Override
    public void zoomExtentsY() {
        UpdateSuspender.using(ExpiryChart.this, () -> {
            IRange<Double> dataRange;

            // With no series there is no windowed data, so the axis's maximum range becomes the
            // source of the price bounds.
            if (ListUtil.isNullOrEmpty(getRenderableSeries())) {
                dataRange = yAxis.getMaximumRange();
            } else {
                dataRange = yAxis.getWindowedYRange(null);
            }

            IRange<Double> visibleRange = yAxis.getVisibleRange();
            Pair<Double, Double> priceRange;

            priceRange = padPriceRange(presenter.getPriceRange(dataRange.getMinAsDouble(), dataRange.getMaxAsDouble()));

            // The animation starts only when either bound differs, so repeated calls with an
            // unchanged range do not restart the 500 ms animation.
            if (Double.compare(visibleRange.getMinAsDouble(), priceRange.getFirst()) != 0
                    || Double.compare(visibleRange.getMaxAsDouble(), priceRange.getSecond()) != 0) {

                // dataRange is overwritten with the padded bounds and then reused as the animation
                // target, which is posted to the UI thread.
                dataRange.setMinMaxDouble(priceRange.getFirst(), priceRange.getSecond());

                IRange<Double> range = dataRange;
                Dispatcher.postOnUiThread(() -> yAxis.animateVisibleRangeTo(range, 500L));
            }


        });

    }

    /**
     * The cast expects overlay to be a BinaryAxisMarkerAnnotation, the type createPriceOverlay
     * returns; any other type would throw ClassCastException.
     */
    public void updateMarkerColors(int call, int put) {
        ((BinaryAxisMarkerAnnotation) overlay).setTrendColors(call, put);
    }

    void showExpiry(TimeSlotManager.TimeSlot slot, Date lastCandleTime) {
        expiryLine.setX1(lastCandleTime);
        // The expiry line sits at lastCandleTime, while both ends of the countdown band are moved
        // earlier by the slot's lead time.
        durationBand.setExpiry(new Date(lastCandleTime.getTime() - slot.leadMillis), new Date(slot.startTime.getTime() - slot.leadMillis));
    }

    private Pair<Double, Double> padPriceRange(Pair<Double, Double> priceRange) {
        // The margin is a fixed 10 dp in screen pixels, converted below into price units by using
        // the current price-per-pixel ratio.
        float yBorderPadding = ViewUtils.dpToPx(10);
        final double min = priceRange.getFirst();
        final double max = priceRange.getSecond();
        // Assumes the view is laid out with a nonzero height. Example: min 1.0, max 1.2, height
        // 1000 px and padding 30 px give an offset of 0.006, so the result is 0.994 to 1.206.
        final double offset = (max - min) / getHeight() * yBorderPadding;
        return new Pair<>(min - offset, max + offset);
    }


    @Override
    protected DateRange getDateRangeFor(TimeFrame timeFrame) {
        long dateOffset = timeFrame.toMillis() * 67L;

        double anchor;
        double start;
        // Reuses the current x window when the target date is visible or the presenter has an
        // earliest quote; otherwise it falls through to the same 80% placement that refreshData
        // uses.
        if (isTargetDateVisible() || presenter.hasEarliestQuote()) {
            IRange<Date> xRange = xAxis.getVisibleRange();

            // keep previous deal in window for some time
            final long lastDealTimestamp = getCurrentTargetDate().getTime();

            if (lastDealTimestamp > xRange.getMin().getTime() && lastDealTimestamp < xRange.getMax().getTime()) {
                double savedLastMinX = xRange.getMinAsDouble();
                // Keeps the last deal at the same fraction of the width. Example: an old window of
                // 0..100 with the deal at 80 gives 0.8; with a new offset of 200 the window
                // becomes -80..120, and the deal stays at 80%.
                double fractionRemains = (lastDealTimestamp - savedLastMinX) / xRange.getDiff().getTime();
                double minX = lastDealTimestamp - (fractionRemains * dateOffset);
                double maxX = minX + dateOffset;

                start = minX;
                anchor = maxX;
            } else {

                // Centers the new window on the old window's midpoint, then caps the right edge at
                // 0.2 of a window past the last deal, shifting start so the width stays
                // dateOffset.
                start = xRange.getMinAsDouble() + 0.5 * (xRange.getDiff().getTime() - dateOffset);
                double maxA = start + dateOffset;
                double maxB = lastDealTimestamp + dateOffset * 0.2;
                if (maxA > maxB) {
                    anchor = maxB;
                    start = maxB - dateOffset;
                } else {
                    anchor = maxA;
                }
            }

        } else {
            long currentTimestamp = getCurrentTargetDate().getTime();
            anchor = currentTimestamp + dateOffset * 0.2;
            start = anchor - dateOffset;
        }

        DateRange dateRange = new DateRange();
        dateRange.setMinMaxDouble(start, anchor);
        return dateRange;

    }

}
