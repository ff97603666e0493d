/*
 * Forwards each dispatched deal to the current listener, if one is set; setting a new listener
 * replaces the old one.
 */
package com.solritra.broker.modules.trading

import com.solritra.broker.data.types.DealBase

class DealDispatcher {
    private var dealListener: ((DealBase) -> Unit)? = null

    fun setDealListener(listener: ((DealBase) -> Unit)?) {
        this.dealListener = listener
    }

    fun dispatchDeal(dealBase: DealBase) {
        dealListener?.invoke(dealBase)
    }

}
