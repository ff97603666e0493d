/*
 * Lists the candle widths a chart can use. Each constant carries a position index, a candle width
 * in milliseconds, a block size in minutes and a label for analytics.
 */
package com.solritra.broker.data.types;

import java.util.concurrent.TimeUnit;

public enum TimeFrame {

    ONE_SECOND(0, 1000, 15, "1s"),
    FIVE_SECONDS(1, 5000, 60, "5s"),
    FIFTEEN_SECONDS(2, 15000, 240, "15s"),
    /**
     * Its position is 4, not 3; the positions are given explicitly rather than taken from
     * declaration order.
     */
    ONE_MINUTE(4, 60000, 1440, "1m"),
    FIVE_MINUTES(5, 300000, 5760, "5m");

    private final int position;
    private final int candleWidthInMillis;
    private final int blockSizeInMinutes;
    public final String analyticsName;

    TimeFrame(int position, int candleWidthInMillis, int blockSizeInMinutes, String analyticsName) {
        this.position = position;
        this.candleWidthInMillis = candleWidthInMillis;
        this.blockSizeInMinutes = blockSizeInMinutes;
        this.analyticsName = analyticsName;
    }

    /**
     * Returns the width of the last declared constant, currently 300000 for FIVE_MINUTES, so it
     * depends on keeping the constants in ascending order.
     */
    public static long getMaxTimeValue() {
        return values()[values().length - 1].candleWidthInMillis;
    }

    /**
     * Converts minutes to milliseconds; for ONE_MINUTE, 1440 minutes becomes 86,400,000.
     */
    public long getBlockSizeInMillis() {
        return TimeUnit.MINUTES.toMillis(getBlockSizeInMinutes());
    }

    public int getBlockSizeInMinutes() {
        return blockSizeInMinutes;
    }

    /**
     * Uses integer division, so 5000 milliseconds gives 5 and any remainder under one second is
     * dropped.
     */
    public int getCandleWidthInSeconds() {
        return candleWidthInMillis / 1000;
    }

    public int getPosition() {
        return position;
    }

    public int toMillis(){
        return candleWidthInMillis;
    }
}
