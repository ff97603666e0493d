package com.solritra.broker.modules.v2.trades.experimental

import com.solritra.broker.dealitem.DealItemList

/**
 * The trades screen as TradesPresenter drives it: one of progress, error, list or empty state is
 * shown at a time, and the list is replaced by diffing against the new one.
 */
interface TradesView {
    fun showLoading()

    fun showDeals()

    fun showEmpty()

    fun showError()

    fun updateDeals(dealList: DealItemList)

    fun clearDeals()

    fun scrollToPosition(position: Int)
}
