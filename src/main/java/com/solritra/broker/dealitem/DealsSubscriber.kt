/*
 * Bridges DealsManager to three optional callbacks. One listener is registered in init for the
 * option, digital, tournament and CFD tools under the key "nonric". Loaded lists go to
 * historyCallback, a created deal to activeCallback and an updated deal to closedCallback, with
 * each single deal wrapped in a one-item list. Load-start, timeout and error events are ignored.
 * An event that arrives while its callback is null is dropped, so callbacks must be set before
 * deals start flowing.
 */
package com.solritra.broker.dealitem

import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.data.types.Error
import com.solritra.broker.deals.cache.DealsManager

class DealsSubscriber(private val dealsManager: DealsManager) {

    var historyCallback: ((List<DealBase>) -> Unit)? = null
    var activeCallback: ((List<DealBase>) -> Unit)? = null
    var closedCallback: ((List<DealBase>) -> Unit)? = null

    private val dealsListener = object : DealsManager.DealsLoaderListener<DealBase> {
        override fun onLoadStarted() {}
        // The ric argument is not checked, so a load for any of the four tools reaches
        // historyCallback.
        override fun onDealsLoaded(ric: String, deals: List<DealBase>) {
            historyCallback?.invoke(deals)
        }

        override fun onDealCreateTimeout(pendingDealCount: Int) {}
        override fun onError(throwable: Throwable) {}
        override fun onErrors(errors: List<Error>) {}

        override fun onDealCreated(deal: DealBase) {
            activeCallback?.invoke(listOf(deal))
        }

        override fun onDealUpdated(deal: DealBase) {
            closedCallback?.invoke(listOf(deal))
        }
    }

    init {
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.OPTION, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.DIGITAL, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.TOURNAMENT, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.CFD, "nonric")
    }

    /**
     * Returns the deals held under "nonric", the key the listener is registered with, of the four
     * tools it listens to: EDS deals are left out.
     */
    fun getDeals(): List<DealBase> {
        return dealsManager.getDealsForRic("nonric").filter { it !is DealEds }
    }

}
