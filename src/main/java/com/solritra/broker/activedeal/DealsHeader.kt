/*
 * Provides the two fixed section headers for the deal list, each pairing a string resource with a
 * stable id.
 */
package com.solritra.broker.activedeal

import androidx.annotation.StringRes
import com.solritra.broker.dealitem.DealItem
import com.solritra.tournaments.R

/**
 * The private constructor means only the two companion instances can exist, so callers share them
 * rather than build new ones.
 */
data class DealsHeader private constructor(
    @StringRes val text: Int,
    val headerId: String
) : DealItem {

    companion object {
        private val OPENED_DEALS = DealsHeader(R.string.opened_deals, "ACTIVE_HEADER_ID")
        private val HISTORY_DEALS = DealsHeader(R.string.deals_history, "HISTORY_HEADER_ID")
        val openedDeals get() = OPENED_DEALS
        val historyDeals get() = HISTORY_DEALS
    }

    /**
     * The id comes from headerId, so the two headers never share an id.
     */
    override val id get() = headerId
    override val type get() = 0

}
