/*
 * Sealed base of item states; every subclass supplies one DealState.
 */
package com.solritra.broker.dealitem

sealed class DealItemState(open val dealState: DealState)
