/*
 * Holds one active deal's display values, including time to end and closing income, for
 * DealScreenSource consumers, and reports a fixed type of 4.
 */
package com.solritra.broker.activedeal

import com.solritra.broker.dealitem.ActiveDoDealItemState
import com.solritra.broker.dealitem.DealItemState
import com.solritra.broker.dealitem.DealScreenSource

/**
 * The state is typed as DealItemState, so any implementation can be passed in; by default each
 * instance gets a new ActiveDoDealItemState.
 */
internal data class ActiveDoDealVo(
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
    val closeDealIncome: String,
    val isClosingDeal: Boolean,
    val activeDoDealItemState: DealItemState = ActiveDoDealItemState()
) : DealScreenSource {
    override val type: Int
        get() = 4
    // DealScreenSource is a Java interface, so its getter is implemented as a function.
    override fun getDealScreen(): DealItemState = activeDoDealItemState
}
