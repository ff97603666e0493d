/*
 * Gives each listed ApiType and DealTrading constant a fixed case number, indexed by its ordinal()
 * and filled once when the class loads, so switch code can read the table instead of the ordinal
 * itself.
 */
package com.solritra.broker.deals.cache;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;

/** Ordinal lookup tables used by switches over {@link DealCfd.ApiType} and {@link DealBase.DealTrading}. */
public final class DealTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[DealCfd.ApiType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Any ApiType besides these two keeps 0.
        $EnumSwitchMapping$0[DealCfd.ApiType.ZERO_SPREAD.ordinal()] = 1;
        $EnumSwitchMapping$0[DealCfd.ApiType.NORMAL.ordinal()] = 2;
        // Entries run 1 to 5, and unlisted DealTrading constants stay 0.
        $EnumSwitchMapping$1 = new int[DealBase.DealTrading.values().length];
        $EnumSwitchMapping$1[DealBase.DealTrading.bin.ordinal()] = 1;
        $EnumSwitchMapping$1[DealBase.DealTrading.cfd.ordinal()] = 2;
        $EnumSwitchMapping$1[DealBase.DealTrading.digital.ordinal()] = 3;
        $EnumSwitchMapping$1[DealBase.DealTrading.tournament.ordinal()] = 4;
        $EnumSwitchMapping$1[DealBase.DealTrading.eds.ordinal()] = 5;
    }
}
