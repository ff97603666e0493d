/*
 * Draws open-high-low-close bars through the charting library and lets a CandleStickRenderer add
 * its own drawing after every update pass. The constructor builds the delegate from this series,
 * the candle cache, the ric string, the time frame and the x-axis, and colours down and up bars
 * from resources. Time-frame changes, indicator attach and detach and the detach hook are
 * forwarded to the delegate unchanged.
 */
package com.solritra.broker.modules.trading.charts.series;

import android.content.Context;

import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.charts.ViewportListener;
import com.solritra.broker.modules.trading.charts.animation.CandleStickRenderer;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.FastOhlcRenderableSeries;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.SolidPenStyle;

/**
 * It is a wrapper over {@link com.ixvevio.charting.visuals.renderableSeries.FastOhlcRenderableSeries} to have more controllable rendering
 */
public class OhlcChartSeries extends FastOhlcRenderableSeries implements ChartSeriesListener {
    private final CandleStickRenderer delegate;

    public OhlcChartSeries(IAxis xAxis, CandleCache candleCache, Context context, TimeFrame timeFrame, String ric) {
        delegate = new CandleStickRenderer(this, candleCache, ric, timeFrame, xAxis);
        // Configure the OhlcChartSeries
        this.setStrokeDownStyle(new SolidPenStyle(ViewUtils.getColor(context, R.color.colorChartCandlestickDown), true, 4, null));
        // Only stroke styles are set for this series, both at width 4, twice the width the
        // candlestick and mountain series use.
        this.setStrokeUpStyle(new SolidPenStyle(ViewUtils.getColor(context, R.color.colorChartCandlestickUp), true, 4, null));
    }

    public void setTimeFrame(TimeFrame timeFrame) {
        delegate.setTimeFrame(timeFrame);
    }

    @Override
    public void detachIndicator(ViewportListener indicator) {
        delegate.removeListener(indicator);
    }

    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {
        super.internalUpdate(assetManager, renderPassState);
        // Base update first, then the delegate, so the delegate draws over data the library has
        // already computed for this frame.
        delegate.render(assetManager, renderPassState);
    }

    @Override
    public void onDetach() {
        delegate.cancelAnimation();
    }

    @Override
    public void attachIndicator(ViewportListener indicator) {
        delegate.addListener(indicator);
    }
}
