/*
 * Item state that only wraps a deal state, empty unless one is given.
 */
package com.solritra.broker.dealitem

class DefaultDealItemState constructor(
    dealState: DealState = EmptyDealState.INSTANCE
) : DealItemState(dealState) {
}
