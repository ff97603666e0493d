/*
 * Data-class item state that adds a mutable buttonState to its DealState; buttonState is NORMAL by
 * default.
 */
package com.solritra.broker.dealitem

data class ActiveDoDealItemState(var buttonState: DealMode = DealMode.NORMAL, override val dealState: DealState = EmptyDealState.INSTANCE) : DealItemState(dealState)
