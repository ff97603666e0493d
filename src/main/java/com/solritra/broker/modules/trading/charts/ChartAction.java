/*
 * Declares a single callback, run, that takes no arguments and returns nothing.
 */
package com.solritra.broker.modules.trading.charts;

public interface ChartAction {
    void run();
}
