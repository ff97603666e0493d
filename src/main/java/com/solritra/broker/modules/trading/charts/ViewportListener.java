/*
 * Callback receiving a viewport start date, x range width and redraw flag.
 */
package com.solritra.broker.modules.trading.charts;

public interface ViewportListener {
    void onViewportChanged(double startDate, double xRange, boolean redraw);
}
