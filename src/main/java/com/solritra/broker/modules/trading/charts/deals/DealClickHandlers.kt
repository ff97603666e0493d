/*
 * Holds up to two optional click callbacks, one for any deal and one for CFD deals with a plus or
 * minus flag, and forwards fired clicks to them. Passing null clears a handler, and firing with no
 * handler set does nothing.
 */
package com.solritra.broker.modules.trading.charts.deals

import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealCfd

class DealClickHandlers {
    private var onDealClick: ((deal: DealBase) -> Unit)? = null
    private var onCfdClick: ((deal: DealCfd, isPlus: Boolean) -> Unit)? = null

    fun setOnDealClick(handler: ((deal: DealBase) -> Unit)?) {
        onDealClick = handler
    }

    fun setOnCfdClick(handler: ((deal: DealCfd, isPlus: Boolean) -> Unit)?) {
        onCfdClick = handler
    }

    fun fireDealClick(deal: DealBase) {
        onDealClick?.invoke(deal)
    }

    fun fireCfdClick(deal: DealCfd, isPlus: Boolean) {
        onCfdClick?.invoke(deal, isPlus)
    }
}
