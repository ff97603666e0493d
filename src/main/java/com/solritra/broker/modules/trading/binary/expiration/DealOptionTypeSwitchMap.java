/*
 * Gives each DealBin.OptionType ordinal a small case number so a switch can branch on it: turbo
 * maps to 1, binary to 2, and any other constant stays 0.
 */
package com.solritra.broker.modules.trading.binary.expiration;

import com.solritra.broker.data.types.DealBin;

// Ordinal lookup table for switches over DealBin.OptionType
public final class DealOptionTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[DealBin.OptionType.values().length];

    static {
        $EnumSwitchMapping$0[DealBin.OptionType.turbo.ordinal()] = 1;
        $EnumSwitchMapping$0[DealBin.OptionType.binary.ordinal()] = 2;
    }
}
