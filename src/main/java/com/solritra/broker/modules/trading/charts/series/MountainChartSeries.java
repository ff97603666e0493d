/*
 * Draws a filled mountain (area) series through the charting library and passes each update pass
 * to an InterpolatedSeriesRenderer for its own interpolated drawing. The constructor creates the
 * delegate from this series, the candle cache, the ric string, the time frame and the x-axis, then
 * sets a stroke of width 2 and an area fill from colour resources. Time-frame changes, indicator
 * attach and detach, and the detach hook go straight to the delegate.
 */
package com.solritra.broker.modules.trading.charts.series;

import android.content.Context;

import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.charts.ViewportListener;
import com.solritra.broker.modules.trading.charts.animation.InterpolatedSeriesRenderer;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.FastMountainRenderableSeries;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

/**
 * It is a wrapper over {@link com.ixvevio.charting.visuals.renderableSeries.FastMountainRenderableSeries} to have more controllable rendering
 */
public class MountainChartSeries extends FastMountainRenderableSeries implements ChartSeriesListener {
    private final InterpolatedSeriesRenderer delegate;

    public MountainChartSeries(IAxis xAxis, CandleCache candleCache, Context context, TimeFrame timeFrame, String ric) {
        // Built first; the delegate is handed this series before the stroke and area styles below
        // are applied.
        delegate = new InterpolatedSeriesRenderer(this, candleCache, ric, timeFrame, xAxis);
        // Configure the MountainRenderableSeries
        int strokeColor = ViewUtils.getColor(context, R.color.colorChartStroke);
        this.setStrokeStyle(new SolidPenStyle(strokeColor, true, 2, null));
        this.setAreaStyle(new SolidBrushStyle(ViewUtils.getColor(context, R.color.colorChartMount)));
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
        // Runs after the base update so the interpolated pass works on render data the library has
        // just prepared; this series calls renderInterpolated where the bar-based series call
        // render.
        delegate.renderInterpolated(assetManager, renderPassState);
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
