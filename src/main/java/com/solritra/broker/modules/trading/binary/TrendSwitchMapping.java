/*
 * Lookup table that turns a DealBase.Trend constant into a switch case number: indexing by ordinal
 * gives 1 for call and 2 for put.
 */
package com.solritra.broker.modules.trading.binary;

import com.solritra.broker.data.types.DealBase;

public final class TrendSwitchMapping {
    /**
     * Sized to the number of Trend constants. The entry for any other constant stays 0, which
     * matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[DealBase.Trend.values().length];

    static {
        $EnumSwitchMapping$0[DealBase.Trend.call.ordinal()] = 1;
        $EnumSwitchMapping$0[DealBase.Trend.put.ordinal()] = 2;
    }

    public TrendSwitchMapping() {
    }
}
