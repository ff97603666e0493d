/*
 * Holds mutable CFD item state: default and optional take-profit and stop-loss, button mode, and
 * the wrapped deal state.
 */
package com.solritra.broker.dealitem

data class ActiveCfdDealItemState constructor(
    var defaultTakeProfit: Int,
    var defaultStopLoss: Int,
    var buttonState: DealMode = DealMode.NORMAL,
    var takeProfit: Int? = null,
    var stopLoss: Int? = null,
    override val dealState: DealState = EmptyDealState.INSTANCE
) : DealItemState(dealState)
