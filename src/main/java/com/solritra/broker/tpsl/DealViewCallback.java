/*
 * Tells a listener that the deal at a given position changed or was removed.
 */
package com.solritra.broker.tpsl;

public interface DealViewCallback {
    void onDealChanged(int position);

    void onDealRemoved(int position);
}
