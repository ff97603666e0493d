/*
 * Keeps the rows of a deals list as two sections, active deals then history, and exposes them as
 * one indexed list. Each section gets its header row when its first item arrives. The active
 * section also gets a TotalSumVo row, and it is emptied once only those two rows remain. Lookups
 * and replacements search active rows first. takeStale pulls out closed deals past their age
 * limit, and clone gives separate lists that hold the same items.
 */
package com.solritra.broker.dealitem

import com.solritra.broker.dealitem.DealItem.Companion.BIN_DIGITAL_ACTIVE_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.BIN_OPTION_ACTIVE_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.CFD_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.FIXED_TOURNAMENT_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.HISTORY_ITEM_TYPE
import com.solritra.broker.activedeal.DealsHeader
import com.solritra.broker.activedeal.TotalSumVo

class DealItemList {

    /**
     * Either empty, or it starts with the opened-deals header at 0 and the total row at 1.
     */
    private val activeItems = ArrayList<DealItem>()
    /**
     * Either empty, or it starts with the history header at 0.
     */
    private val historyItems = ArrayList<DealItem>()

    private fun addActive(dealItem: DealItem) {
        if (activeItems.isEmpty()) {
            activeItems.add(DealsHeader.openedDeals)
            activeItems.add(TotalSumVo())
        }
        activeItems.add(dealItem)
    }

    private fun addHistory(dealItem: DealItem) {
        if (historyItems.isEmpty()) {
            historyItems.add(DealsHeader.historyDeals)
        }
        historyItems.add(dealItem)
    }

    private fun removeActive(dealItem: DealItem) {
        // remove drops only the first equal item and changes nothing if the item is absent.
        activeItems.remove(dealItem)
        // only the header and the total row are left
        if (activeItems.size == 2) {
            activeItems.clear()
        }
    }

    fun insertHistory(dealItem: DealItem) {
        if (dealItem.type != HISTORY_ITEM_TYPE) {
            throw IllegalArgumentException("allowed add in history list only deal with type HISTORY_ITEM_TYPE")
        }
        if (historyItems.isEmpty()) {
            historyItems.add(DealsHeader.historyDeals)
        }
        // Inserted at index 1, right after the header, so the latest insert shows first; add
        // appends at the end instead.
        historyItems.add(1, dealItem)
    }

    /**
     * PENDING and WAITING items match no branch and are dropped without error.
     */
    fun add(dealItem: DealItem) {
        when (dealItem.type) {
            BIN_OPTION_ACTIVE_ITEM_TYPE, CFD_ITEM_TYPE,
            BIN_DIGITAL_ACTIVE_ITEM_TYPE, FIXED_TOURNAMENT_ITEM_TYPE -> addActive(dealItem)

            HISTORY_ITEM_TYPE -> addHistory(dealItem)
        }
    }

    fun size() = activeItems.size + historyItems.size

    fun isEmpty() = size() == 0

    /**
     * Active rows come first, then history. For example, with active [header, total, A, B] and
     * history [header, H], get(4) is the history header and get(5) is H. Any index past both sizes
     * throws IndexOutOfBoundsException.
     */
    operator fun get(index: Int): DealItem {
        return if (index < activeItems.size)
            activeItems[index]
        else historyItems[index - activeItems.size]
    }

    private fun replaceActive(oldItem: DealItem, newItem: DealItem): Boolean {
        // indexOf compares with equals and finds only the first match.
        val position = activeItems.indexOf(oldItem)
        val isReplace = position != -1
        if (isReplace) {
            activeItems[position] = newItem
        }
        return isReplace
    }

    private fun replaceHistory(oldItem: DealItem, newItem: DealItem): Boolean {
        val position = historyItems.indexOf(oldItem)
        val isReplace = position != -1
        if (isReplace) {
            historyItems[position] = newItem
        }
        return isReplace
    }

    fun findById(id: String): DealItem? {
        val activeItem = activeItems.find { it.id == id }
        if (activeItem == null) {
            return historyItems.find { it.id == id }
        }
        return activeItem
    }

    // removes stale closed deals from the active list and returns them
    fun takeStale(): List<DealScreenSource> {
        // toList copies the matches before apply removes them, so activeItems is not changed while
        // its sequence is being read. Removing the last deal also clears the header and total
        // rows.
        return activeItems.asSequence()
                .filter { it is DealScreenSource && isStale(it) }
                .map { it as DealScreenSource }
                .toList()
                .apply {
                    forEach { removeActive(it) }
                }
    }

    fun replace(oldItem: DealItem, newItem: DealItem) {
        // The active list is tried first; if oldItem is in neither list, nothing changes.
        if (!replaceActive(oldItem, newItem)) {
            replaceHistory(oldItem, newItem)
        }
    }

    // a closed deal is stale once ALPHA_PROGRESS_DURATION ms have passed since its start
    private fun isStale(dealItem: DealScreenSource): Boolean {
        return dealItem.dealScreen.dealState.let {
            // For example, with start 10000 and now 10800: 10000 <= 10800 - 800 holds, so the deal
            // is stale; at now 10799 it is not yet.
            it is ClosedDealState && it.start <= System.currentTimeMillis() - ALPHA_PROGRESS_DURATION
        }
    }

    fun clear() {
        activeItems.clear()
        historyItems.clear()
    }

    fun clone(): DealItemList {
        // The lists are new but share the same item objects, so later adds or removes on one list
        // do not affect the other.
        return DealItemList().also {
            it.activeItems.addAll(this.activeItems)
            it.historyItems.addAll(this.historyItems)
        }
    }

    companion object {
        private const val ALPHA_PROGRESS_DURATION = 800L
    }
}
