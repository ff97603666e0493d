/*
 * Callback that hands over one list of loaded deals of type T.
 */
package com.solritra.broker.trading;

import com.solritra.broker.data.types.DealBase;

import java.util.List;

public interface DealsListener<T extends DealBase> {
    void onDealsLoaded(List<T> deals);
}
