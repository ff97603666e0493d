/*
 * Holds the display-ready values of one active tournament deal (text, colors, angle and progress)
 * and exposes its item state through the DealScreenSource contract.
 */
package com.solritra.broker.activedeal

import com.solritra.broker.dealitem.ActiveDealItemState
import com.solritra.broker.dealitem.DealItemState
import com.solritra.broker.dealitem.DealScreenSource

/**
 * As a data class, copies with equal fields compare equal; itemState defaults to a new
 * ActiveDealItemState for each instance.
 */
data class ActiveTournamentDealVo(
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
    val itemState: DealItemState = ActiveDealItemState()
): DealScreenSource {

    /**
     * Fixed type code 6 sets this item apart from the other items here, which use 0, 1 and 5.
     */
    override val type get() = 6

    // DealScreenSource is a Java interface, so its getter is implemented as a function.
    override fun getDealScreen(): DealItemState = itemState

}
