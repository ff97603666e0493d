/*
 * Holds one active deal's display values, including take-profit and stop-loss text and progress,
 * and serves them to DealScreenSource consumers with a fixed type of 3.
 */
package com.solritra.broker.activedeal

import com.solritra.broker.dealitem.ActiveCfdDealItemState
import com.solritra.broker.dealitem.DealItemState
import com.solritra.broker.dealitem.DealScreenSource

/**
 * The default state is built from takeProfitProgress and stopLossProgress only at construction, so
 * copy() with new progress values still carries over the existing state object.
 */
internal data class ActiveCfdDealVo(
    override val id: String,
    val assetUrl: String?,
    val assetName: String,
    val investment: Long,
    val investmentFormat: String,
    val rotationAngleTrend: Float,
    val colorTrend: Int,
    val openRate: String,
    val income: String,
    val incomeDealColor: Int,
    val isCloseDeal: Boolean,
    val takeProfitPercent: String,
    val takeProfitProgress: Int,
    val stopLossPercent: String,
    val stopLossProgress: Int,
    val activeDealItemState: ActiveCfdDealItemState = ActiveCfdDealItemState(takeProfitProgress, stopLossProgress)
) : DealScreenSource {
    override val type: Int
        get() = 3
    // DealScreenSource is a Java interface, so its getter is implemented as a function.
    override fun getDealScreen(): DealItemState = activeDealItemState

}
