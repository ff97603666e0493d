/*
 * Renderable series contract that adds hooks to attach and detach viewport-listening indicators
 * and to stop work when the series is detached.
 */
package com.solritra.broker.modules.trading.charts.series;

import com.solritra.broker.modules.trading.charts.ViewportListener;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;

public interface ChartSeriesListener extends IRenderableSeries {
    void detachIndicator(ViewportListener indicator);

    void onDetach();

    void attachIndicator(ViewportListener indicator);
}
