/*
 * Sends a new deal state and state id to the deals manager, but only when the deal found by id
 * among those for the "nonric" key is a DealCfd.
 */
package com.solritra.broker.deals.items.actions

import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.deals.cache.DealsManager

class CfdDealUpdater(private val dealsManager: DealsManager) {

    fun updateCfdDeal(id: String, dealState: Int, stateId: Int) {
        // If no deal has this id, or the match is not a DealCfd, nothing is sent.
        dealsManager.getDealsForRic("nonric")
            .firstOrNull { it.id == id }
            ?.let { deal ->
                if (deal is DealCfd) {
                    dealsManager.sendCfdDealUpdate(deal, dealState, stateId)
                }
            }
    }
}
