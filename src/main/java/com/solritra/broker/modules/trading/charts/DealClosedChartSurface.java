/*
 * Chart surface drawing one filled line series of Date-to-Double points over a time x axis and a
 * numeric y axis. Every constructor calls the superclass and then setupChart. setupChart builds
 * both axes with automatic ranging off, styles the series with a stroke and a fading fill, and
 * attaches them all to the surface. The data series starts empty and is reachable only through the
 * renderable series collection.
 */
package com.solritra.broker.modules.trading.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.modules.trading.charts.axes.TimeAxis;
import com.solritra.tournaments.R;
import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.AxisTickLabelStyle;
import com.ixvevio.charting.visuals.axes.DateAxis;
import com.ixvevio.charting.visuals.axes.NumericAxis;
import com.ixvevio.charting.visuals.renderableSeries.FastMountainRenderableSeries;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.drawing.common.LinearGradientBrushStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

import java.util.Collections;
import java.util.Date;

public class DealClosedChartSurface extends IxveVioSurface {
    @SuppressWarnings("rawtypes") private RenderableSeriesCollection renderableSeries;

    public DealClosedChartSurface(Context context) {
        super(context);
        setupChart(context);
    }

    @SuppressWarnings("unchecked")
    private void setupChart(final Context context) {
        final DateAxis xAxis = new TimeAxis(context);
        xAxis.setTextFormatting("HH:mm:ss");
        // With automatic ranging set to Never, the visible x range does not follow the data as
        // points are added.
        xAxis.setAutoRange(AutoRange.Never);
        xAxis.setDrawLabels(true);
        xAxis.setDrawMajorBands(false);

        xAxis.setDrawMajorGridLines(true);
        xAxis.setDrawMajorTicks(true);
        xAxis.setDrawMajorGridLines(true);
        // Keeps the x axis from zooming in to a span shorter than one minute.
        xAxis.setMinimalZoomConstrain(DateIntervalUtil.fromMinutes(1));

        final NumericAxis yAxis = new NumericAxis(context);
        yAxis.setAutoRange(AutoRange.Never);
        yAxis.setDrawLabels(true);
        yAxis.setDrawMajorBands(false);
        yAxis.setDrawMajorGridLines(true);
        yAxis.setDrawMajorTicks(true);
        yAxis.setDrawMinorTicks(false);
        // Smallest y span the axis can be zoomed in to.
        yAxis.setMinimalZoomConstrain(0.0000001);
        yAxis.setAxisTickLabelStyle(new AxisTickLabelStyle(Gravity.START, 30, 0, 50, 0));
        yAxis.setGrowBy(new DoubleRange(0.3, 0.1));

        final XyDataSeries<Date, Double> dataSeries = new XyDataSeries<>(Date.class, Double.class);
        final FastMountainRenderableSeries mountainRenderableSeries = new FastMountainRenderableSeries();
        int color = ViewUtils.getColor(context, R.color.colorChartStroke);
        mountainRenderableSeries.setStrokeStyle(new SolidPenStyle(color, true, 2f, null));
        // Vertical gradient running from the stroke colour at its start point to transparent at
        // its end, so the fill fades away from the line.
        mountainRenderableSeries.setAreaStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, color, Color.TRANSPARENT));
        mountainRenderableSeries.setDataSeries(dataSeries);

        // Makes all axis and series changes inside one suspended update, so the surface redraws
        // once after the block instead of after each change.
        UpdateSuspender.using(this, () -> {
            Collections.addAll(getXAxes(), xAxis);
            Collections.addAll(getYAxes(), yAxis);

            renderableSeries = getRenderableSeries();
            renderableSeries.add(mountainRenderableSeries);
        });
    }

    /**
     * Constructor used when the view is inflated from XML; like the other two, it runs setupChart
     * after super.
     */
    public DealClosedChartSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupChart(context);
    }

    public DealClosedChartSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupChart(context);
    }
}
