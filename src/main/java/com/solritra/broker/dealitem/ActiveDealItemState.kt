/*
 * Item state for an active deal, wrapping a DealState that is empty by default.
 */
package com.solritra.broker.dealitem

class ActiveDealItemState(dealState: DealState = EmptyDealState.INSTANCE) : DealItemState(dealState)
