/*
 * Keeps a DealCache of digital deals in step with Phoenix socket events and paged REST loads. A
 * config listener registers three topic listeners while the DIGITAL trading tool is enabled and
 * removes them when it is not; each listener calls back into the tracker. Opened deals fire the
 * created callback, while single closes and settled batches go out through the batch callback.
 */
package com.solritra.broker.digitaldeals

import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.response.CloseDealDigitalBatchWebServiceData
import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.deals.cache.DealCache
import com.solritra.broker.ui.DateUtils2
import com.solritra.broker.ui.awaitResponse

class DigitalDealsTracker constructor(
    tradingToolConfig: TradingConfigManager,
    private val api: ApiService,
    private val accountTypeManager: AccountManager,
    private val phoenixServiceConnector: PhoenixService
) : DealCache<DealDigital>() {
    /**
     * Runs on every config change, so subscription follows the tool's current enabled state, not
     * its state at construction.
     */
    private val tradingToolListener = object : TradingConfigManager.TradingConfigListener {
        override fun onConfigChanged() {
            if (tradingToolConfig.isToolEnabled(Config.TradingTool.DIGITAL)) {
                subscribeListeners()
            } else {
                unsubscribeListeners()
            }
        }
    }

    /**
     * The same three instances serve both register and unregister, so the connector removes
     * exactly what it added.
     */
    private val listeners: List<ActionListener<out PhoenixWebServiceData>> = listOf(
        OpenedDealListener("opened", TopicType.DO, this),
        BatchClosedListener("batch_closed", TopicType.DO, this),
        ClosedDealListener("closed", TopicType.DO, this)
    )

    /**
     * Only the config listener is added here; topic listeners stay unregistered until the first
     * onConfigChanged call.
     */
    init {
        tradingToolConfig.addListener(tradingToolListener)
    }

    private fun subscribeListeners() {
        listeners.forEach { phoenixServiceConnector.registerListener(it) }
    }

    private fun unsubscribeListeners() {
        listeners.forEach { phoenixServiceConnector.unregisterListener(it) }
    }

    /**
     * The current account type is read once per deal as the lazy sequence is consumed.
     */
    override fun selectDeals(dealsById: Map<String, DealDigital>) =
            dealsById.values.asSequence().filter {
                it.dealType == accountTypeManager.getCurrentType()
            }

    override suspend fun fetchDealsPage(
        accountType: String,
        batchKey: String?
    ): Pair<List<DealDigital>, String?> {

        // Asks only for active deals, with no ric filter and a fixed 10 as the second argument;
        // batchKey comes back as the pair's second element.
        val callDigitalDeals = api.getDigitalDeals(
            null, 10, DealBase.StatusForApiRequest.active.toString(),
            accountType, batchKey
        )

        val result = callDigitalDeals.awaitResponse().data

        return Pair(result.deals, result.batchKey)
    }


    // Decides won/lost for the deals of the closed batch and reports those of available account types
    private fun settleDeals(closedDeals: CloseDealDigitalBatchWebServiceData) {
        val deals = mutableListOf<DealDigital>()
        // Deals match this value by exact equality, so the batch end time is first cut to whole
        // seconds; deals with any other finishedAt stay untouched.
        val date = DateUtils2.truncateToSecond(closedDeals.finishedAt)
        dealsByRic[closedDeals.ric]?.values?.asSequence()
            ?.filter { it.finishedAt == date }
            ?.forEach {
                // A tie counts as lost either way: a call at 1.10 with endRate 1.12 wins with win
                // = payment, while a put at 1.10 loses with win 0.
                if (it.trend == DealBase.Trend.call) {
                    it.status = if (it.dealRate < closedDeals.endRate) DealBase.Status.won else DealBase.Status.lost
                } else {
                    it.status = if (it.dealRate > closedDeals.endRate) DealBase.Status.won else DealBase.Status.lost
                }
                it.win = if (it.status == DealBase.Status.won) it.payment else 0L
                val dealType = it.dealType
                // Status and win are set on every matched deal, but only deals of an available
                // account type are reported.
                if (accountTypeManager.isTypeAvailable(dealType)) {
                    deals.add(it)
                }
            }
        if (deals.isNotEmpty()) {
            getOnBatch()?.invoke(deals)
        }
    }

    class OpenedDealListener(
        name: String, type: TopicType, private val tracker: DigitalDealsTracker
    ) : ActionListener<DealDigital>(
        name, type
    ) {
        override fun onAction(data: DealDigital) {
            tracker.removeMatchingPending(data)
            tracker.getOnCreated()?.invoke(data)
        }
    }

    class BatchClosedListener(
        name: String, type: TopicType, private val tracker: DigitalDealsTracker
    ) : ActionListener<CloseDealDigitalBatchWebServiceData>(
        name, type
    ) {
        override fun onAction(data: CloseDealDigitalBatchWebServiceData) {
            tracker.settleDeals(data)
        }
    }

    class ClosedDealListener(
        name: String, type: TopicType, private val tracker: DigitalDealsTracker
    ) : ActionListener<DealDigital>(
        name, type
    ) {
        override fun onAction(deal: DealDigital) {
            // Win is set to the full payment without checking status, and the deal is reported as
            // a one-item batch.
            deal.win = deal.payment
            tracker.getOnBatch()?.invoke(listOf(deal))
        }
    }
}
