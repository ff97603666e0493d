/*
 * Enumerates the three chart styles, each carrying a type key string and a separate analytics name
 * string.
 */
package com.solritra.broker.modules.trading.charts;

public enum ChartType {
    MOUNTAIN("mountain", "lines"),
    CANDLE_STICK("candle_stick", "candles"),
    BAR("bar", "bars");

    public final String type;
    public final String analyticsName;

    ChartType(String type, String analyticsName) {
        this.type = type;
        this.analyticsName = analyticsName;
    }
}
