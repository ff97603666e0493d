package com.solritra.broker.h.channels;

import com.solritra.broker.modules.trading.channel.ChannelType;

/** Ordinal lookup table used by switches over the EDS channel widths ({@link ChannelType}). */
public final class EdsWidthMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[ChannelType.values().length];

    static {
        // Entries start at 1 so that a ChannelType constant left out of this table keeps the default
        // 0.
        $EnumSwitchMapping$0[ChannelType.NARROW.ordinal()] = 1;
        $EnumSwitchMapping$0[ChannelType.AVERAGE.ordinal()] = 2;
        $EnumSwitchMapping$0[ChannelType.WIDE.ordinal()] = 3;
    }
}
