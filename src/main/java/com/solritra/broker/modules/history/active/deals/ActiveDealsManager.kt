/*
 * Keeps the open deals, a filtered view of them, and pushes that view to listeners as rows. Deals
 * enter through setActiveDeals, addDeal and removeDeal. setFilteredDeals replaces the view, while
 * addDeal and removeDeal copy a change into it only when the current filter is "all" or the deal
 * matches. The per-field setters edit DealBase objects inside filteredDeals in place, and each
 * tick of the timer converts filteredDeals with the DealRowMapper, so those edits show up on the
 * next push. startTimer must run before stopTimer, because timer is lateinit and stopTimer would
 * otherwise throw.
 */
package com.solritra.broker.modules.history.active.deals

import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.data.types.DealTournament
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.ui.PeriodicCounterTask
import java.util.Timer

class ActiveDealsManager(
        private val converter: DealRowMapper,
        private val timeLoader: ServerTimeRequest
) {
    private lateinit var timer: Timer
    /**
     * Last value given to filterDeals, or null before the first call. It is compared with "all"
     * and with the tradingNames values.
     */
    private var filterString: String? = null
    private val dealsChangeListeners: MutableSet<(List<ActiveDeal>) -> Unit> = HashSet()
    private val allDealsFinishedListeners: MutableSet<() -> Unit> = HashSet()
    /**
     * Open deals, with addDeal putting the newest first. Ticks read this list only to check
     * whether it is empty, not to build rows.
     */
    private val activeDeals: MutableList<DealBase> = ArrayList()
    /**
     * Subset of activeDeals that the listeners see: every row pushed on a tick comes from this
     * list.
     */
    private val filteredDeals: MutableList<DealBase> = ArrayList()

    fun startTimer() {
        // Set once here and refreshed after each tick, so the finished listeners fire only when
        // the list goes from non-empty to empty. If one tick sees deals and the next sees none,
        // they fire once, and later empty ticks stay quiet.
        var wasEmpty: Boolean = activeDeals.isEmpty()
        // false makes the timer's thread a non-daemon thread.
        timer = Timer(false)
        // Every 500 ms the filtered deals are pushed to the listeners; the moment the
        // active list becomes empty the "all finished" listeners are told once.
        timer.schedule(PeriodicCounterTask(object : PeriodicCounterTask.CounterListener {
            override fun onTick(counter: Int) {
                notifyDealsChanged(converter.toItems(filteredDeals))
                if (!wasEmpty && activeDeals.isEmpty()) {
                    notifyAllDealsFinished()
                }
                wasEmpty = activeDeals.isEmpty()
            }
        }), 0, 500)
    }

    fun setDealWin(id: String, win: Long) {
        // Only deals in the filtered view whose finishedAt is still after the current server time
        // qualify. A deal that ended 1 ms ago in server time is skipped.
        val deal = filteredDeals.firstOrNull { id == it.id && (it.finishedAt.time - timeLoader.getServerTimeMillis() > 0) }
        // CFD and EDS deals, and a missing match, fall through with no change.
        when (deal) {
            is DealBin -> {
                deal.win = win
            }
            is DealDigital -> {
                deal.win = win
            }
            is DealTournament -> {
                deal.win = win
            }
        }
    }

    fun stopTimer() = timer.cancel()

    private fun notifyAllDealsFinished() {
        allDealsFinishedListeners.forEach { it() }
    }

    private fun notifyDealsChanged(items: List<ActiveDeal>) {
        dealsChangeListeners.forEach { it(items) }
    }

    fun addDealsChangeListener(changeDealsListener: (List<ActiveDeal>) -> Unit) {
        dealsChangeListeners.add(changeDealsListener)
    }

    fun addAllDealsFinishedListener(allDealsFinishedListener: () -> Unit) {
        allDealsFinishedListeners.add(allDealsFinishedListener)
    }

    fun setActiveDeals(deals: List<DealBase>) {
        synchronized(activeDeals) {
            this.activeDeals.clear()
            this.activeDeals.addAll(deals)
        }
    }

    fun removeDealsChangeListener(changeDealsListener: (List<ActiveDeal>) -> Unit) {
        dealsChangeListeners.remove(changeDealsListener)
    }

    fun removeAllDealsFinishedListener(allDealsFinishedListener: () -> Unit) {
        allDealsFinishedListeners.remove(allDealsFinishedListener)
    }

    fun setEdsRevenue(id: String, revenue: Long) {
        val deal = filteredDeals.firstOrNull { it.tradingType == DealBase.DealTrading.eds && id == it.id }
        if (deal != null) {
            // The cast relies on every deal with the eds trading type being a DealEds.
            val edsDeal = deal as DealEds
            if (edsDeal.revenue != revenue) {
                edsDeal.revenue = revenue
            }
        }
    }

    /**
     * Throws NullPointerException when no active deal has this id.
     */
    fun findActiveDeal(id: String): DealBase = activeDeals.firstOrNull { it.id == id }!!

    fun removeDeal(deal: DealBase) {
        // Removes the first deal with this id and does nothing when there is none. The filtered
        // view is then updated with the same filter rules as addDeal.
        synchronized(activeDeals) { indexOfDeal(activeDeals, deal.id)?.let { activeDeals.removeAt(it) } }
        updateFilteredDeals(deal, false)
    }

    fun addDeal(deal: DealBase) {
        // Index 0 keeps the newest deals first, and updateFilteredDeals does the same in the view.
        synchronized(activeDeals) { activeDeals.add(0, deal) }
        updateFilteredDeals(deal, true)
    }

    fun replaceCfdDeal(deal: DealCfd) {
        // Swaps in the new instance by id in both lists. A deal found in neither list is not
        // added.
        for (i in activeDeals.indices) {
            if (deal.id == activeDeals[i].id) {
                activeDeals[i] = deal
                break
            }
        }

        for (i in filteredDeals.indices) {
            if (deal.id == filteredDeals[i].id) {
                filteredDeals[i] = deal
                break
            }
        }
    }

    fun setDigitalCloseIncome(id: String, closeIncome: Long) {
        for (deal in filteredDeals) {
            if (deal.tradingType != DealBase.DealTrading.digital || id != deal.id) {
                continue
            }
            val dealDigital = deal as DealDigital
            val timeLeft = dealDigital.finishedAt.time - timeLoader.getServerTimeMillis()
            // Skips the write once the deal's end has passed in server time. The loop stops at the
            // first id match either way.
            if (dealDigital.closeIncome != closeIncome && timeLeft > 0) {
                dealDigital.closeIncome = closeIncome
            }
            break
        }
    }

    fun setCfdRevenue(id: String, revenue: Long) {
        for (deal in filteredDeals) {
            if (deal.tradingType != DealBase.DealTrading.cfd || id != deal.id) {
                continue
            }
            val dealCfd = deal as DealCfd
            if (dealCfd.revenue != revenue) {
                dealCfd.revenue = revenue
            }
            break
        }
    }

    /**
     * Only records the filter and returns the matches. filteredDeals stays as it is until
     * setFilteredDeals is called. For "all" the result is activeDeals itself, not a copy, so it
     * changes with later adds and removes.
     */
    fun filterDeals(filterString: String): List<DealBase> {
        this.filterString = filterString
        return if (filterString == "all") {
            activeDeals
        } else {
            synchronized(activeDeals) { activeDeals.asSequence().filter { matchesFilter(it, filterString) }.toList() }
        }
    }

    /**
     * Keeps filteredDeals in step with a single add or remove without refiltering the whole list.
     * A deal outside the current filter leaves the view unchanged.
     */
    private fun updateFilteredDeals(deal: DealBase, add: Boolean) {
        val isAll: Boolean = filterString == "all"
        val matchesFilter: Boolean = matchesFilter(deal, filterString)
        if (isAll || matchesFilter) {
            if (add) {
                filteredDeals.add(0, deal)
            } else {
                indexOfDeal(filteredDeals, deal.id)?.let { filteredDeals.removeAt(it) }
            }
        }
    }

    /**
     * Elements that are not DealBase are dropped, and what remains replaces the whole view.
     */
    fun setFilteredDeals(filterResults: List<*>) {
        val filteredList: MutableList<DealBase> = ArrayList()
        for (o in filterResults) {
            if (o is DealBase) filteredList.add(o)
        }
        filteredDeals.clear()
        filteredDeals.addAll(filteredList)
    }

    // A filter matches either the deal's trading type name or, for CFD deals, the tool value.
    private fun matchesFilter(dealBase: DealBase, filter: String?): Boolean {
        // tradingNames has no cfd entry, so for a CFD deal the lookup gives null. That equals a
        // null filter, which is the state before filterDeals is first called; otherwise CFD deals
        // match only through tool.value.
        val isByType: Boolean = tradingNames[dealBase.tradingType] == filter
        val isByTool: Boolean = dealBase is DealCfd && filter == dealBase.tool.value
        return isByType || isByTool
    }

    /**
     * Linear scan that returns the first matching index, or null so that callers skip the removal.
     */
    private fun indexOfDeal(list: List<DealBase>, id: String): Int? {
        for (i in list.indices) {
            if (list[i].id == id) {
                return i
            }
        }
        return null
    }

    companion object {
        /**
         * Filter strings for each trading type; matchesFilter compares the filter against these
         * values.
         */
        private val tradingNames: Map<DealBase.DealTrading, String> = mapOf(
                DealBase.DealTrading.bin to "trading",
                DealBase.DealTrading.digital to "strike",
                DealBase.DealTrading.tournament to "tournament",
                DealBase.DealTrading.eds to "eds")
    }
}
