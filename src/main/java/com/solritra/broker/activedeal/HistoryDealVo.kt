/*
 * Carries one past deal's formatted values as a list item of type 5.
 */
package com.solritra.broker.activedeal

import com.solritra.broker.dealitem.DealItem

/**
 * Not a data class, so equality is by reference rather than by field values.
 */
class HistoryDealVo(
    override val id: String,
    val assetUrl: String?,
    val assetName: String,
    val investment: String,
    val income: String,
    val dealType: Int,
    val dealPeriod: String,
    val angleTrend: Float,
    val dealRate: String,
    val colorTrend: Int
) : DealItem {

    override val type get() = 5

}
