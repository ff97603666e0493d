/*
 * Keeps a cache of EDS deals in step with the server: active deals are fetched page by page over
 * REST, and three Phoenix events on the EDS topic feed live changes to the cache's callbacks. The
 * listeners are attached while the trading config has the EDS tool enabled and detached otherwise,
 * on each config change. Opened deals go to onCreated, closed deals go to onBatch as a one-item
 * list, and updated deals go to onClosed.
 */
package com.solritra.broker.h.presenter.trade

import com.solritra.broker.data.rest.api.response.EdsDealsResponse
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.data.types.DealsEds
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.deals.cache.DealCache
import com.solritra.broker.ui.awaitResponse

class EdsDealLoaderBase(
    tradingToolConfig: TradingConfigManager,
    private val api: ApiService,
    private val phoenixServiceConnector: PhoenixService,
    private val accountTypeManager: AccountManager
) : DealCache<DealEds>() {

    private val tradingToolListener: TradingConfigManager.TradingConfigListener = object : TradingConfigManager.TradingConfigListener {

        override fun onConfigReady() {
            super.onConfigReady()
        }

        // init only adds this config listener, so no EDS event is received until the first config
        // change that finds the tool enabled.
        override fun onConfigChanged() {
            if (tradingToolConfig.isToolEnabled(Config.TradingTool.EDS)) {
                subscribeListeners()
            } else {
                unsubscribeListeners()
            }
        }
    }

    private val dealOpenedListener = object : ActionListener<DealEds>("opened", TopicType.EDS) {
        override fun onAction(data: DealEds) {
            // The deals store's onCreated stores the deal and tells its listeners.
            dispatchOpened(data)
        }
    }

    private val dealClosedListener = object : ActionListener<DealEds>("closed", TopicType.EDS) {
        override fun onAction(data: DealEds) {
            dispatchClosed(data)
        }
    }

    private val dealUpdatedListener = object : ActionListener<DealEds>("deal_updated", TopicType.EDS) {
        override fun onAction(data: DealEds) {
            dispatchUpdated(data)
        }
    }

    init {
        tradingToolConfig.addListener(tradingToolListener)
    }

    private fun subscribeListeners() {
        phoenixServiceConnector.registerListener(dealOpenedListener)
        phoenixServiceConnector.registerListener(dealClosedListener)
        phoenixServiceConnector.registerListener(dealUpdatedListener)
    }

    private fun unsubscribeListeners() {
        phoenixServiceConnector.unregisterListener(dealOpenedListener)
        phoenixServiceConnector.unregisterListener(dealClosedListener)
        phoenixServiceConnector.unregisterListener(dealUpdatedListener)
    }

    /**
     * Keeps only deals whose dealType equals the account type currently selected in the account
     * manager. For example, a cache holding deals of two types yields just those of the current
     * type.
     */
    override fun selectDeals(dealsById: Map<String, DealEds>): Sequence<DealEds> =
        dealsById.values.asSequence()
            .filter { it.dealType == accountTypeManager.currentType }

    /**
     * Fetches one page of active deals for the given account type. The batchKey from the response
     * is returned as the key for the next page.
     */
    override suspend fun fetchDealsPage(accountType: String, batchKey: String?): Pair<List<DealEds>, String?> {
        val response: EdsDealsResponse = api.getEdsDeals(
            null,
            null,
            DealBase.StatusForApiRequest.active.toString(),
            accountType,
            batchKey
        ).awaitResponse()

        // The cast throws a ClassCastException if the response data is not a DealsEds.
        val data = response.data as DealsEds
        return data.deals to data.batchKey
    }

    private fun dispatchOpened(eds: DealEds) {
        getOnCreated()?.invoke(eds)
    }

    private fun dispatchClosed(eds: DealEds) {
        // The single closed deal is wrapped in a one-item list because onBatch takes a list.
        getOnBatch()?.invoke(arrayListOf(eds))
    }

    private fun dispatchUpdated(eds: DealEds) {
        // Updated deals are passed to the onClosed callback, which takes one deal rather than a
        // list.
        getOnClosed()?.invoke(eds)
    }
}
