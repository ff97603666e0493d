/*
 * Closes a deal by id by finding it among the deals that DealsManager returns for "nonric" and
 * sending the close request that matches its type.
 */
package com.solritra.broker.deals.items.actions

import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.deals.cache.DealsManager

class DealCloser(
    private val dealsManager: DealsManager,
    private val timeLoader: ServerTimeRequest
) {

    fun closeDeal(id: String) {
        val deals = dealsManager.getDealsForRic("nonric")
        val dealBase: DealBase? = deals.firstOrNull { it.id == id }
        when {
            // A digital deal is closed only when isDealClose accepts the current server time. A
            // CFD deal is closed unconditionally. An unknown id or any other deal type does
            // nothing.
            dealBase is DealDigital -> {
                if (dealBase.isDealClose(timeLoader.getServerTimeMillis()))
                    dealsManager.sendDigitalDealClose(dealBase)
            }
            dealBase is DealCfd -> dealsManager.sendCfdDealClose(dealBase)
        }
    }
}
