/*
 * Deal item that also exposes its screen state, which is declared non-null.
 */
package com.solritra.broker.dealitem;

import org.jetbrains.annotations.NotNull;

public interface DealScreenSource extends DealItem {
    @NotNull
    DealItemState getDealScreen();
}
