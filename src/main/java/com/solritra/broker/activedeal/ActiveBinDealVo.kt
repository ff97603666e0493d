/*
 * Holds one active deal's values, already formatted for display, and exposes them as a
 * DealScreenSource. Each instance gets its own DefaultDealItemState unless one is passed in.
 */
package com.solritra.broker.activedeal

import com.solritra.broker.dealitem.DealItemState
import com.solritra.broker.dealitem.DealScreenSource
import com.solritra.broker.dealitem.DefaultDealItemState

internal data class ActiveBinDealVo(
    override val id: String,
    val assetUrl: String?,
    val assetName: String,
    val investments: String,
    val rotationAngleTrend: Float,
    val colorTrend: Int,
    val openRate: String,
    val income: String,
    val incomeDealColor: Int,
    val timeToEnd: String,
    val progress: Int,
    val state: DefaultDealItemState = DefaultDealItemState()
) : DealScreenSource {
    /**
     * Returns 2, which differs from the 3 and 4 returned by the other deal sources.
     */
    override val type: Int
        get() = 2
    // DealScreenSource is a Java interface, so its getter is implemented as a function.
    override fun getDealScreen(): DealItemState = state
}
