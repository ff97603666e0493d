/*
 * Keeps a cache of tournament deals in step with the server: active deals are loaded over REST for
 * each matching account, and live deal events arrive over the Phoenix BIN topic. The websocket
 * listeners are attached while the trading config reports the tournament tool enabled, and
 * detached when it does not, each time the config changes. New tournament deals are converted and
 * passed to the cache's onCreated callback. A batch close settles the matching cached deals and
 * passes the ones that can be reported to the onBatch callback.
 */
package com.solritra.broker.h.presenter.history

import com.solritra.broker.data.rest.api.response.TournamentDealsResponse
import com.solritra.broker.data.types.Account
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.DealTournament
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.response.CloseDealBatchWebServiceData
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.deals.cache.DealCache
import com.solritra.broker.ui.DateUtils
import com.solritra.broker.ui.awaitResponse

/**
 * The tradingToolConfig parameter is only used in init and inside the config listener, so it is
 * not declared as a property.
 */
class TournamentDealLoaderBase(
    tradingToolConfig: TradingConfigManager,
    private val api: ApiService,
    private val accountTypeManager: AccountManager,
    private val phoenixServiceConnector: PhoenixService
) : DealCache<DealTournament>() {

    companion object TournamentDealManagerCompanion {
        /**
         * Returned by getAccountTypes as the single account type this cache reports.
         */
        private val TOURNAMENT_DEAL_TYPES: Set<String> = setOf("tournament")
    }

    private val tradingToolListener: TradingConfigManager.TradingConfigListener = object : TradingConfigManager.TradingConfigListener {

        override fun onConfigReady() {
            super.onConfigReady()
        }

        // init only adds this config listener, so no websocket event is received until the first
        // config change that finds the tournament tool enabled.
        override fun onConfigChanged() {
            if (tradingToolConfig.isToolEnabled(Config.TradingTool.TOURNAMENT)) {
                subscribeListeners()
            } else {
                unsubscribeListeners()
            }
        }
    }

    private val dealCreatedListener = object : ActionListener<DealBin>("deal_created", TopicType.BIN) {
        override fun onAction(data: DealBin) {
            // Deals of any other type are ignored here.
            if (data.dealType == "tournament") {
                val dealTournament = convertBin(data)
                getOnCreated()?.invoke(dealTournament)
            }
        }
    }

    private val closeDealBatchListener =
        object : ActionListener<CloseDealBatchWebServiceData>("close_deal_batch", TopicType.BIN) {
            override fun onAction(data: CloseDealBatchWebServiceData) {
                dispatchBatchClosed(data)
            }
        }

    init {
        tradingToolConfig.addListener(tradingToolListener)
    }

    override fun getAccountTypes() = TOURNAMENT_DEAL_TYPES

    private fun subscribeListeners() {
        phoenixServiceConnector.registerListener(dealCreatedListener)
        phoenixServiceConnector.registerListener(closeDealBatchListener)
    }

    private fun unsubscribeListeners() {
        phoenixServiceConnector.unregisterListener(dealCreatedListener)
        phoenixServiceConnector.unregisterListener(closeDealBatchListener)
    }

    override fun selectDeals(dealsById: Map<String, DealTournament>) =
        dealsById.values.asSequence()
            .filter { it.tournamentId == accountTypeManager.getUserId() }

    /**
     * Loads the given page for every account of the requested type, one after another, and merges
     * their deals. It returns null as the next page key, so this one call is the whole result.
     */
    override suspend fun fetchDealsPage(type: String, page: String?): Pair<List<DealTournament>, String?> {
        val allDeals = arrayListOf<DealTournament>()
        accountTypeManager.accounts
            .asSequence()
            .filter { it.type == type }
            .forEach { account ->
                allDeals += loadAccountDeals(type, account, page).data.deals
            }

        return allDeals to null
    }

    /**
     * Always requests active deals for one account's entity id, with the first filter set to null;
     * the type and page are passed through unchanged.
     */
    internal suspend fun loadAccountDeals(type: String?, account: Account, page: String?) = api.getTournamentDeals(
        null,
        DealBase.StatusForApiRequest.active.toString(),
        type,
        account.entity?.id,
        page
    ).awaitResponse<TournamentDealsResponse>()

    private fun dispatchBatchClosed(data: CloseDealBatchWebServiceData) {
        val updatedDeals = mutableListOf<DealTournament>()
        // The batch time is floored with DateUtils.floorMillis so it can be compared by equality
        // with each deal's finishedAt; deals with any other finishedAt are left untouched.
        val batchFinishedAt = DateUtils.floorMillis(data.finished_at)

        dealsByRic[data.ric]?.values
            ?.asSequence()
            ?.filter { it.finishedAt == batchFinishedAt }
            ?.forEach { deal: DealTournament ->
                deal.status = if (DealBase.Trend.call == deal.trend) {
                    when {
                        deal.dealRate < data.end_rate -> DealBase.Status.won
                        deal.dealRate > data.end_rate -> DealBase.Status.lost
                        else -> DealBase.Status.tie
                    }
                } else {
                    when {
                        deal.dealRate > data.end_rate -> DealBase.Status.won
                        deal.dealRate < data.end_rate -> DealBase.Status.lost
                        else -> DealBase.Status.tie
                    }
                }

                // A won deal gets its payment as win, and a tie gets its amount back. A lost deal
                // keeps its current win value.
                when (deal.status) {
                    DealBase.Status.won -> deal.win = deal.payment
                    DealBase.Status.tie -> deal.win = deal.amount
                    else -> {
                    }
                }

                // Status and win are changed on every matching cached deal, but only deals whose
                // type is available to the account manager are reported.
                if (accountTypeManager.isTypeAvailable(deal.dealType)) {
                    updatedDeals += deal
                }
            }

        // onBatch is not called when nothing was collected, for example when the ric has no cached
        // deals or none of them finished at the batch time.
        if (updatedDeals.isNotEmpty()) {
            getOnBatch()?.invoke(updatedDeals)
        }
    }

    private fun convertBin(bin: DealBin) =
        DealTournament(bin.payment, bin.paymentRate, bin.win, bin.optionType, bin.tournamentId).apply {
            id = bin.id
            assetRic = bin.assetRic
            assetName = bin.assetName
            trend = bin.trend
            amount = bin.amount
            status = bin.status
            dealType = bin.dealType
            createdAt = bin.createdAt
            openQuoteCreatedAt = bin.openQuoteCreatedAt
            openRate = bin.openRate
            finishedAt = bin.finishedAt
        }
}
