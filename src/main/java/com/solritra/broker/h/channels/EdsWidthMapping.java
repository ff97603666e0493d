package com.solritra.broker.h.channels;

import com.solritra.broker.modules.trading.eds.model.EdsWidth;

/** Ordinal lookup table used by switches over {@link EdsWidth}. */
public final class EdsWidthMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[EdsWidth.values().length];

    static {
        // Entries start at 1 so that an EdsWidth constant left out of this table keeps the default
        // 0.
        $EnumSwitchMapping$0[EdsWidth.NARROW.ordinal()] = 1;
        $EnumSwitchMapping$0[EdsWidth.AVERAGE.ordinal()] = 2;
        $EnumSwitchMapping$0[EdsWidth.WIDE.ordinal()] = 3;
    }
}
