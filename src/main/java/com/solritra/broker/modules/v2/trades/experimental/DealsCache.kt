/*
 * Keeps an in-memory map from deal id to deal object for one ric, fed by DealsManager for the
 * option, digital, tournament and CFD tools, and writes income events into the stored objects.
 * loadDealsForRic clears the map. For each tool it attaches the deals the manager already holds,
 * then registers one shared loader listener, so later created or updated deals are attached too.
 * Attaching registers the income listeners on the deal id and stores the object. Those listeners
 * then write incoming values into the stored object's win, revenue or closeIncome field.
 * unsubscribeAll empties the map and removes the expected-income and loader listeners.
 */
package com.solritra.broker.modules.v2.trades.experimental

import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.data.types.DealTournament
import com.solritra.broker.data.types.Error
import com.solritra.broker.deals.cache.DealsManager

class DealsCache(
    private val dealsManager: DealsManager
) {
    /**
     * Keyed by deal id, so attaching a deal whose id is already present replaces the stored
     * object, and later income events update the newer object.
     */
    private val dealsById: HashMap<String, DealBase> = hashMapOf()

    /**
     * One instance is shared by every attached deal; it forwards the deal id and income to
     * setDealResult, which picks the field by deal type.
     */
    private val winListener = object : DealsManager.ExpectedIncomeDealListener {
        override fun onExpectedIncomeDealChanged(uuid: String, income: Long) {
            setDealResult(uuid, income)
        }
    }

    /**
     * Registered only for DealDigital deals in attachDeal; the as? cast turns an event for an
     * unknown id, or for a non-digital deal, into a no-op.
     */
    private val closeIncomeListener = object : DealsManager.CloseIncomeDealListener {
        override fun onCloseIncomeChanged(id: String, income: Long) {
            (dealsById[id] as? DealDigital)?.closeIncome = income
        }

    }

    private val dealsListener = object : DealsManager.DealsLoaderListener<DealBase> {
        override fun onDealCreateTimeout(pendingDealCount: Int) {

        }

        override fun onLoadStarted() {

        }

        // The loaded batch is removed from the map by id rather than added, and the ric argument
        // is not used.
        override fun onDealsLoaded(ric: String, deals: List<DealBase>) {
            dropDeals(deals)
        }

        override fun onError(error: Throwable) {

        }

        // Created and updated deals both go through attachDeal, so the map entry for that id is
        // replaced and its listeners are registered again.
        override fun onDealCreated(deal: DealBase) {
            attachDeal(deal)
        }

        override fun onDealUpdated(deal: DealBase) {
            attachDeal(deal)
        }

        override fun onErrors(errors: List<Error>) {

        }
    }

    /**
     * The manager's current deals for this tool and ric are attached first; only afterwards is the
     * loader listener added for later events.
     */
    private fun loadOptionDeals(ric: String) {
        dealsManager.getDeals<DealBase>(Config.TradingTool.OPTION, ric).forEach { deal ->
            attachDeal(deal)
        }
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.OPTION, ric)
    }

    /**
     * Same snapshot-then-listen sequence as loadOptionDeals, for the CFD tool.
     */
    private fun loadCfdDeals(ric: String) {
        dealsManager.getDeals<DealBase>(Config.TradingTool.CFD, ric).forEach { deal ->
            attachDeal(deal)
        }
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.CFD, ric)
    }

    private fun loadDigitalDeals(ric: String) {
        dealsManager.getDeals<DealBase>(Config.TradingTool.DIGITAL, ric).forEach { deal ->
            attachDeal(deal)
        }
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.DIGITAL, ric)
    }

    private fun loadTournamentDeals(ric: String) {
        dealsManager.getDeals<DealBase>(Config.TradingTool.TOURNAMENT, ric).forEach { deal ->
            attachDeal(deal)
        }
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.TOURNAMENT, ric)
    }

    /**
     * Listeners are keyed by deal.id, and the close-income listener is added only for digital
     * deals, matching the cast in closeIncomeListener.
     */
    private fun attachDeal(deal: DealBase) {
        dealsManager.addExpectedIncomeDealListener(deal.id, winListener)
        if (deal is DealDigital) {
            dealsManager.addCloseIncomeDealListener(deal.id, closeIncomeListener)
        }
        dealsById[deal.id] = deal
    }

    /**
     * Example: income 150 for a DealCfd id sets revenue to 150, while a DealBin, DealDigital or
     * DealTournament gets win = 150; an id missing from the map yields null, matches no branch and
     * changes nothing.
     */
    private fun setDealResult(id: String, income: Long) {
        val item = dealsById[id]
        if (item is DealBin) {
            item.win = income
        } else if (item is DealDigital) {
            item.win = income
        } else if (item is DealTournament) {
            item.win = income
        } else if (item is DealCfd) {
            item.revenue = income
        }
    }

    /**
     * Clearing first drops deals left from a previous ric. The four tools then load in the order
     * option, digital, tournament, CFD, and all share the same listeners.
     */
    fun loadDealsForRic(ric: String = "nonric") {
        dealsById.clear()
        loadOptionDeals(ric)
        loadDigitalDeals(ric)
        loadTournamentDeals(ric)
        loadCfdDeals(ric)
    }

    /**
     * Empties the map, then removes the expected-income listener and the loader listener for each
     * of the four tools.
     */
    fun unsubscribeAll() {
        dealsById.clear()
        dealsManager.removeExpectedIncomeDealListener(winListener)
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.OPTION)
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.DIGITAL)
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.TOURNAMENT)
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.CFD)
    }

    /**
     * Ids that are not in the map are ignored by remove.
     */
    private fun dropDeals(deals: List<DealBase>) {
        deals.forEach {
            dealsById.remove(it.id)
        }
    }
}
