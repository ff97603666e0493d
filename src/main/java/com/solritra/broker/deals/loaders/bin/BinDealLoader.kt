/*
 * Caches binary option deals and keeps them current from Phoenix socket events on the BIN topic.
 * It listens only while the config has the OPTION tool enabled, and it re-checks on every config
 * change. A deal_created event clears matching pending state and then reports the deal through
 * onCreated. A close_deal_batch event settles every cached deal on that ric whose finish time
 * matches. It sets won, lost or tie against the batch end rate and reports the settled deals
 * through onBatch. The starting set of active deals comes from the REST API one batch page at a
 * time.
 */
package com.solritra.broker.deals.loaders.bin

import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.response.CloseDealBatchWebServiceData
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.deals.cache.DealCache
import com.solritra.broker.ui.DateUtils
import com.solritra.broker.ui.await

class BinDealLoader(
    tradingToolConfig: TradingConfigManager,
    private val api: ApiService,
    private val accountTypeManager: AccountManager,
    private val phoenixServiceConnector: PhoenixService
) : DealCache<DealBin>() {

    private val toolListener = object : TradingConfigManager.TradingConfigListener {
        override fun onConfigChanged() {
            if (tradingToolConfig.isToolEnabled(Config.TradingTool.OPTION)) {
                subscribe()
            } else {
                unsubscribe()
            }
        }
    }

    private val dealCreatedListener = object :
        ActionListener<DealBin>("deal_created", TopicType.BIN) {
        override fun onAction(data: DealBin) {
            // Deals of type tournament are ignored entirely: no pending entry is removed and
            // onCreated is not called.
            if (data.dealType == "tournament") return
            // Pending cleanup happens before the callback, so the onCreated handler already sees
            // the pending state without this deal.
            removeMatchingPending(data)
            getOnCreated()?.invoke(data)
        }
    }

    private val closeBatchListener =
        object : ActionListener<CloseDealBatchWebServiceData>("close_deal_batch", TopicType.BIN) {
            override fun onAction(data: CloseDealBatchWebServiceData) {
                settleDeals(data)
            }
        }

    init {
        tradingToolConfig.addListener(toolListener)
    }

    private fun subscribe() {
        phoenixServiceConnector.registerListener(dealCreatedListener)
        phoenixServiceConnector.registerListener(closeBatchListener)
    }

    private fun unsubscribe() {
        phoenixServiceConnector.unregisterListener(dealCreatedListener)
        phoenixServiceConnector.unregisterListener(closeBatchListener)
    }

    /**
     * The match is on dealType against the current account type; a deal whose dealType is
     * tournament never matches unless the current type is tournament.
     */
    override fun selectDeals(dealsById: Map<String, DealBin>) =
        dealsById.values.asSequence().filter {
            it.dealType == accountTypeManager.getCurrentType()
        }

    /**
     * Passing null as the ric asks for active deals on every instrument; the result pairs this
     * page's deals with the batch key for the next request.
     */
    override suspend fun fetchDealsPage(accountType: String, batchKey: String?) =
        api.getBinDeals(null, DealBase.StatusForApiRequest.active.toString(), accountType, batchKey)
            .await()
            .data.let { it.deals to it.batchKey }

    private fun settleDeals(data: CloseDealBatchWebServiceData) {
        val completedDeals = mutableListOf<DealBin>()
        // The batch time goes through DateUtils.floorMillis so it can compare equal to the
        // finishedAt stored on cached deals.
        val finishedAt = DateUtils.floorMillis(data.finished_at)
        // If no deals are cached for this ric, the method returns without calling onBatch.
        val dealsByRic = dealsByRic[data.ric] ?: return

        for (deal in dealsByRic
            .values
            .asSequence()
            .filter { it.finishedAt == finishedAt }
        ) {
            // The when subject is call, so the first branch runs when the deal trend is call. A
            // call at 1.10 with end rate 1.12 is won; a put with the same rates is lost; equal
            // rates are a tie.
            deal.status = when (DealBase.Trend.call) {
                deal.trend -> when {
                    deal.dealRate < data.end_rate -> DealBase.Status.won
                    deal.dealRate > data.end_rate -> DealBase.Status.lost
                    else -> DealBase.Status.tie
                }
                else -> when {
                    deal.dealRate > data.end_rate -> DealBase.Status.won
                    deal.dealRate < data.end_rate -> DealBase.Status.lost
                    else -> DealBase.Status.tie
                }
            }

            // A won deal gets its payment, a tie gets its amount back, and a lost deal keeps its
            // existing win value.
            deal.win = when (deal.status) {
                DealBase.Status.won -> deal.payment
                DealBase.Status.tie -> deal.amount
                else -> deal.win
            }
            // Status and win are changed on every matching deal, but only deals whose account type
            // is available are reported.
            if (accountTypeManager.isTypeAvailable(deal.dealType)) {
                completedDeals.add(deal)
            }
        }
        // onBatch is called only when at least one deal qualified.
        if (!completedDeals.isEmpty()) getOnBatch()?.invoke(completedDeals)
    }
}
