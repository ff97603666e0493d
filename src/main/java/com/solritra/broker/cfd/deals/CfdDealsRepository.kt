/*
 * Keeps a DealCache of CFD deals that is filled page by page with active deals from the REST API
 * and kept current by Phoenix socket events. Deals that are opened, closed, updated or canceled
 * reach the cache's callbacks and listeners through four ActionListeners. Those listeners are
 * registered or unregistered only from the trading-config callback, depending on whether the CFD
 * tool is enabled.
 */
package com.solritra.broker.cfd.deals

import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.CanceledCfdDeal
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.helpers.TranslationHelper
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.deals.cache.DealCache
import com.solritra.broker.ui.await

class CfdDealsRepository(
        tradingToolConfig: TradingConfigManager,
        private val phoenixConnector: PhoenixService,
        private val api: ApiService,
        private val accountTypeManager: AccountManager,
        private val translationHelper: TranslationHelper
) : DealCache<DealCfd>() {

    /**
     * The current account type is read on every call, so switching accounts changes the returned
     * deals without rebuilding the map.
     */
    override fun selectDeals(dealsById: Map<String, DealCfd>): Sequence<DealCfd> = dealsById.values.asSequence().filter { it.dealType == accountTypeManager.currentType }

    /**
     * Requests active deals only, with no ric and no limit. It returns the page's deals paired
     * with the response's batchKey, which is the value passed back as batchKey for the next page.
     */
    override suspend fun fetchDealsPage(accountType: String, batchKey: String?): Pair<List<DealCfd>, String?> =
            api.getCfdDeals(null, null, DealBase.StatusForApiRequest.active.toString(), accountType, batchKey).await().let {
                it.data.deals to it.data.batchKey
            }

    // Socket events are only listened to while the CFD trading tool is enabled
    private val tradingToolListener = object : TradingConfigManager.TradingConfigListener {
        override fun onConfigChanged() {
            if (tradingToolConfig.isToolEnabled(Config.TradingTool.CFD)) {
                attachListeners()
            } else {
                detachListeners()
            }
        }
    }

    private fun attachListeners() {
        phoenixConnector.registerListener(openedListener)
        phoenixConnector.registerListener(closedListener)
        phoenixConnector.registerListener(updatedListener)
        phoenixConnector.registerListener(canceledListener)
    }

    private fun detachListeners() {
        phoenixConnector.unregisterListener(openedListener)
        phoenixConnector.unregisterListener(closedListener)
        phoenixConnector.unregisterListener(updatedListener)
        phoenixConnector.unregisterListener(canceledListener)
    }


    /**
     * The matching pending entry is removed before the created callback fires, so that step has
     * already happened when onCreated runs.
     */
    private val openedListener = object : ActionListener<DealCfd>("opened", TopicType.CFD) {
        override fun onAction(data: DealCfd) {
            removeMatchingPending(data)
            invokeOpenedCallback(data)
        }
    }

    /**
     * A closed deal is sent as a one-element batch through onBatch rather than through onClosed.
     */
    private val closedListener = object : ActionListener<DealCfd>("closed", TopicType.CFD) {
        override fun onAction(data: DealCfd) {
            invokeClosedCallbacks(data)
        }
    }

    private val updatedListener = object : ActionListener<DealCfd>("deal_updated", TopicType.CFD) {
        override fun onAction(data: DealCfd) {
            invokeUpdatedCallback(data)
        }
    }

    private val canceledListener = object : ActionListener<CanceledCfdDeal>("canceled", TopicType.CFD) {
        override fun onAction(data: CanceledCfdDeal) {
            handleCanceledDeal(data)
        }
    }

    /**
     * This block must stay below the listener properties, because initializers run in declaration
     * order. A synchronous onConfigChanged from addListener would otherwise see uninitialized
     * listeners.
     */
    init {
        tradingToolConfig.addListener(tradingToolListener)
    }

    fun getDealsByTool(tool: AssetCfd.TradingToolCFD): List<DealCfd> {
        // The tool is compared by identity, so a distinct but equal tool instance matches nothing.
        return getDealsFor("nonric").filter { tool === it.tool }
    }

    private fun invokeOpenedCallback(cfd: DealCfd) {
        getOnCreated()?.invoke(cfd)
    }

    private fun invokeUpdatedCallback(cfd: DealCfd) {
        // The held copy takes the new limits (the deal stays open), then onClosed reports the update.
        if (containsDeal(cfd)) putDeal(cfd)
        getOnClosed()?.invoke(cfd)
    }

    private fun invokeClosedCallbacks(cfd: DealCfd) {
        getOnBatch()?.invoke(arrayListOf(cfd))
    }

    private fun handleCanceledDeal(deal: CanceledCfdDeal) {
        val cancelReason = deal.cancelReason ?: ""
        if (cancelReason.isNotEmpty()) {
            // A cancel with a null or empty reason notifies no one. Example: with ric null and
            // reason "R", every listener under "nonric" gets a list of one Error built from "R"
            // and its translation.
            val listeners = getListenersFor(deal.ric ?: "nonric")
            val errors = listOf(Error(cancelReason, translationHelper.translate(cancelReason), cancelReason))
            listeners.forEach {
                it.onErrors(errors)
            }
        }

    }
}
