package com.solritra.broker.modules.v2.trades.experimental

/**
 * Carries the row actions of the trades list from the view holders to the presenter. Rows pass
 * their adapter position; the presenter sets the handlers.
 */
class TradesController {

    var onScrollToPosition: ((position: Int) -> Unit)? = null
    var onCloseDeal: ((position: Int) -> Unit)? = null
    var onSaveTpSl: ((position: Int, takeProfit: Int, stopLoss: Int) -> Unit)? = null

    /**
     * A digital deal's take-money confirmation closes the deal.
     */
    fun closeDeal(position: Int) {
        onCloseDeal?.invoke(position)
    }

    /**
     * A CFD deal's take-money confirmation closes the deal as well.
     */
    fun takeMoney(position: Int) {
        onCloseDeal?.invoke(position)
    }

    /**
     * The row opening its TP/SL editor is scrolled into view.
     */
    fun editDeal(position: Int) {
        onScrollToPosition?.invoke(position)
    }

    fun updateTpSl(position: Int, takeProfit: Int, stopLoss: Int) {
        onSaveTpSl?.invoke(position, takeProfit, stopLoss)
    }
}
