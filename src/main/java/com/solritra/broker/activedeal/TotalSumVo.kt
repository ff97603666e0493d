/*
 * Holds the formatted total income and investment for one summary row.
 */
package com.solritra.broker.activedeal

import com.solritra.broker.dealitem.DealItem

data class TotalSumVo(
    val income: String = "",
    val investment: String = ""
): DealItem {

    /**
     * Every instance returns this same id, so all totals rows share one identity.
     */
    override val id get() = "TotalSumHolder"
    override val type get() = 1

    companion object
}
