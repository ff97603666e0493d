/*
 * Keeps a map from each enabled trading tool to its injected deal cache, and rebuilds it whenever
 * the trading config reports a change. Construction only registers the config listener and does
 * not fill the map, so the map stays empty until the first onConfigChanged call. Both views, the
 * copied list and the lazy sequence, read this one map.
 */
package com.solritra.broker.deals.cache

import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.deals.loaders.bin.BinDealLoader
import com.solritra.broker.cfd.deals.CfdDealsRepository
import com.solritra.broker.digitaldeals.DigitalDealsTracker
import com.solritra.broker.h.presenter.trade.EdsDealLoaderBase
import com.solritra.broker.h.presenter.history.TournamentDealLoaderBase

class DealLoaderCollection(
    tradingToolConfig: TradingConfigManager,
    private val dealsLoaderBin: BinDealLoader,
    private val dealsLoaderCfd: CfdDealsRepository,
    private val dealsLoaderDigital: DigitalDealsTracker,
    private val dealsLoaderTournaments: TournamentDealLoaderBase,
    private val dealsLoaderEds: EdsDealLoaderBase
) {

    /**
     * Filled only by updateLoaders, with at most one entry for each of the five tools checked
     * there.
     */
    private val dealLoaders = HashMap<Config.TradingTool, DealCache<out DealBase>>()

    private val toolListener = object : TradingConfigManager.TradingConfigListener {
        override fun onConfigChanged() {
            updateLoaders(tradingToolConfig)
        }
    }

    init {
        tradingToolConfig.addListener(toolListener)
    }

    /**
     * toList copies the values, so a caller holding the list does not see a later rebuild.
     */
    val loaders: List<DealCache<out DealBase>> get() = dealLoaders.values.toList()

    private fun updateLoaders(tradingToolConfig: TradingConfigManager) {
        // Clearing first drops tools that have been disabled since the last change, because the
        // checks below only ever add entries.
        dealLoaders.clear()
        if (tradingToolConfig.isToolEnabled(Config.TradingTool.OPTION)) {
            dealLoaders[Config.TradingTool.OPTION] = dealsLoaderBin
        }
        if (tradingToolConfig.isToolEnabled(Config.TradingTool.DIGITAL)) {
            dealLoaders[Config.TradingTool.DIGITAL] = dealsLoaderDigital
        }
        if (tradingToolConfig.isToolEnabled(Config.TradingTool.TOURNAMENT)) {
            dealLoaders[Config.TradingTool.TOURNAMENT] = dealsLoaderTournaments
        }
        if (tradingToolConfig.isToolEnabled(Config.TradingTool.CFD)) {
            dealLoaders[Config.TradingTool.CFD] = dealsLoaderCfd
        }
        if (tradingToolConfig.isToolEnabled(Config.TradingTool.EDS)) {
            dealLoaders[Config.TradingTool.EDS] = dealsLoaderEds
        }
    }

    /**
     * Returns null for a disabled tool and for any tool before the first config change.
     */
    fun getLoader(tradingTool: Config.TradingTool) = dealLoaders[tradingTool]

    /**
     * Unlike loaders, this iterates the live map lazily, so a rebuild during iteration changes
     * what a HashMap iterator walks over.
     */
    val loadersSequence get() = dealLoaders.asSequence()
}
