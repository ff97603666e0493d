/*
 * Collects closed-deal batches from DealsManager for each enabled trading tool and delivers them,
 * debounced, to listeners registered per tool and globally. subscribeEnabledTools registers one
 * ToolDealCallback per enabled tool, keyed by a numeric tool id, and unsubscribeAll removes those
 * callbacks again. Each batch a callback receives goes to dealClosed, which buffers it under its
 * tool id and restarts a two-second timer on the Handler. When the timer fires,
 * dispatchPendingDeals keeps only deals matching the current account, sends each tool's remaining
 * deals to that tool's listeners and the combined list to the global listeners stored under key 0.
 */
package com.solritra.broker.trading

import android.os.Handler
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealTournament
import com.solritra.broker.data.types.Error
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.deals.cache.DealsManager.DealsLoaderListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

class DealEventDispatcher(private val tradingToolConfig: TradingConfigManager,
                          private val accountTypeManager: AccountManager,
                          private val dealsManager: DealsManager) {
    private val handler = Handler()
    // Key 0 holds the listeners for closed deals of every trading tool
    private val listenersByTool = mutableMapOf<Int, MutableSet<DealsListener<DealBase>>>()
    private val toolListeners = mutableMapOf<Int, ToolDealCallback>()

    /**
     * The same Runnable instance is reused so that removeCallbacks in dealClosed can cancel a
     * flush that is already scheduled.
     */
    private val flushRunnable = Runnable { dispatchPendingDeals() }
    private val pendingDeals = mutableMapOf<Int, MutableList<DealBase>>()

    /**
     * Example: within one window tool 1 yields two current deals and tool 3 yields one; tool 1
     * listeners get two, tool 3 listeners get one and global listeners get all three, then the
     * buffer is emptied. A tool whose deals are all filtered out calls no listener.
     */
    private fun dispatchPendingDeals() {
        val allDeals = mutableListOf<DealBase>()
        pendingDeals.forEach { e ->
            val deals = mutableListOf<DealBase>()
            e.value.forEach { d ->
                if (isCurrentDeal(d)) {
                    deals.add(d)
                }
            }

            if (deals.isNotEmpty()) {
                listenersByTool[e.key]?.forEach {
                    it.onDealsLoaded(deals)
                }
                allDeals.addAll(deals)
            }
        }

        if (allDeals.isNotEmpty()) {
            listenersByTool[0]?.forEach {
                it.onDealsLoaded(allDeals)
            }
        }

        pendingDeals.clear()
    }

    fun subscribeEnabledTools() {
        Config.TradingTool.tradingToolValues
                .asSequence()
                .filter {
                    tradingToolConfig.isToolEnabled(it)
                }
                .forEach {
                    subscribeTool(it)
                }
    }

    private fun subscribeTool(tool: Config.TradingTool) {
        val toolId = toolId(tool)
        val callback = ToolDealCallback(toolId, this::dealClosed)
        dealsManager.addDealsLoaderListener(callback, tool, "nonric")
        toolListeners[toolId] = callback
    }

    /**
     * Ids 1 to 5 must match the cases in unsubscribeAll, and 0 is reserved for global listeners.
     */
    private fun toolId(tool: Config.TradingTool) = when (tool) {
        Config.TradingTool.OPTION -> 1
        Config.TradingTool.DIGITAL -> 2
        Config.TradingTool.CFD -> 3
        Config.TradingTool.TOURNAMENT  -> 5
        Config.TradingTool.EDS -> 4
        else -> {
            throw IllegalArgumentException("Unknown trading platform")
        }
    }

    fun unsubscribeAll() {
        toolListeners.forEach {
            when (it.key) {
                1 -> dealsManager.removeDealsLoaderListener(it.value, Config.TradingTool.OPTION)
                2 -> dealsManager.removeDealsLoaderListener(it.value, Config.TradingTool.DIGITAL)
                3 -> dealsManager.removeDealsLoaderListener(it.value, Config.TradingTool.CFD)
                4 -> dealsManager.removeDealsLoaderListener(it.value, Config.TradingTool.EDS)
                5 -> dealsManager.removeDealsLoaderListener(it.value, Config.TradingTool.TOURNAMENT)
            }
        }
        toolListeners.clear()
    }

    fun removeDealListener(listener: DealsListener<DealBase>) {
        // Removes the listener from the global set and from every per-tool set.
        listenersByTool.values.forEach { it.remove(listener) }
    }

    // Closed deals are collected and dispatched together once none arrive for FLUSH_DELAY_MILLIS
    private fun dealClosed(toolId: Int, deals: List<DealBase>) {
        // Each new batch cancels the scheduled flush and reschedules it, so a steady stream of
        // batches arriving less than two seconds apart is held until it pauses.
        handler.removeCallbacks(flushRunnable)
        handler.postDelayed(flushRunnable, FLUSH_DELAY_MILLIS)

        pendingDeals.getOrPut(toolId) {
            mutableListOf()
        }.addAll(deals)
    }

    private fun isCurrentDeal(deal: DealBase): Boolean {
        val accountType = accountTypeManager.getCurrentType()
        // A tournament deal counts only if the account type matches and its tournamentId equals
        // the value returned by getUserId.
        if (deal is DealTournament) {
            if (accountType == deal.dealType) {
                return deal.tournamentId == accountTypeManager.getUserId()
            }
            return false
        }
        return accountType == deal.dealType
    }

    fun addToolListener(listener: DealsListener<DealBase>, tradingTool: Config.TradingTool) {
        listenersByTool.getOrPut(toolId(tradingTool)) {
            // CopyOnWriteArraySet iterates over a snapshot, so a listener may add or remove
            // listeners during onDealsLoaded without a ConcurrentModificationException.
            CopyOnWriteArraySet()
        }.add(listener)
    }

    fun addGlobalListener(listener: DealsListener<DealBase>) {
        listenersByTool.getOrPut(0) {
            CopyOnWriteArraySet()
        }.add(listener)
    }

    private class ToolDealCallback(private val toolId: Int, private val callback: (toolId: Int, deal: List<DealBase>) -> Unit): DealsLoaderListener<DealBase> {
        /**
         * Only onDealsLoaded is forwarded; its ric argument is dropped and all other events are
         * ignored.
         */
        override fun onLoadStarted() {}

        override fun onDealsLoaded(ric: String, deals: List<DealBase>) {
            callback(toolId, deals)
        }

        override fun onErrors(errors: List<Error>) {}

        override fun onError(throwable: Throwable) {}

        override fun onDealCreated(deal: DealBase) {}

        override fun onDealUpdated(deal: DealBase) {}

        override fun onDealCreateTimeout(pendingDealCount: Int) {}
    }

    companion object {
        private val FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2)
    }
}
