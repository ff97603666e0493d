package com.solritra.broker.deals.viewholders;

import com.solritra.broker.dealitem.DealMode;

/**
 * Maps each DealMode constant to its switch branch index.
 */
public final class DealModeMapping {
    /**
     * Sized by values(), so any constant left out of the block below maps to 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[DealMode.values().length];

    static {
        $EnumSwitchMapping$0[DealMode.CLOSABLE.ordinal()] = 1;
        $EnumSwitchMapping$0[DealMode.EDITABLE.ordinal()] = 2;
        $EnumSwitchMapping$0[DealMode.NORMAL.ordinal()] = 3;
    }
}
