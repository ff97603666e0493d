/*
 * Maps trading-screen actions and deal changes onto the shared tracker, either as one-off events
 * with parameter maps or as user attributes. Deals enter through trackDeal when they are created
 * and through trackDealResults when they settle. Both skip tournament deals for the counter
 * attributes, but trackDeal still logs a creation event for them. Every counter attribute is set
 * with the value 1 rather than a running total. Asset group numbers are translated to names
 * through a fixed three-entry table.
 */
package com.solritra.broker.analytics

import com.solritra.broker.analytics.AnalyticsTracker.AnalyticsAction
import com.solritra.broker.analytics.AnalyticsTracker.AnalyticsEvent
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.helpers.TradingConfigManager
import java.util.concurrent.TimeUnit

class TradingAnalytics(
    private val tradingToolConfig: TradingConfigManager,
    private val userEventCatcher: AnalyticsTracker
) {

    fun trackEnabledTradingTools() {
        // Keeps the order of tradingToolValues, keeps only the tools the config manager reports as
        // enabled, and sends their analytic names as one array attribute. If no tool is enabled,
        // an empty array is sent.
        val tradingToolNames = Config.TradingTool.tradingToolValues
            .asSequence()
            .filter { tradingToolConfig.isToolEnabled(it) }
            .map { it.analyticName }
            .toList()
            .toTypedArray()

        userEventCatcher.setArrayAttribute(AnalyticsAction.TRADING_TOOLS, tradingToolNames)
    }

    fun trackIndicatorEnabled(indicatorName: String) {
        val indicatorEnabledEventParams = mapOf("indicator" to indicatorName)
        userEventCatcher.logEventWithParams(AnalyticsEvent.TRADING_ENABLE_INDICATOR, indicatorEnabledEventParams)
    }

    fun trackTimeframeChanged(timeframe: String) {
        val indicatorEnabledEventParams = mapOf("timeframe" to timeframe)
        userEventCatcher.logEventWithParams(AnalyticsEvent.TRADING_CHANGE_CHART_TIMEFRAME, indicatorEnabledEventParams)
    }

    fun trackAssetSelected(assetName: String, group: Int) {
        // The group index is looked up in assetGroupNames, so an index outside 0..2 sends a null
        // "from" value.
        val events = mapOf(
            "asset_name" to assetName,
            "from" to assetGroupNames[group]
        )
        userEventCatcher.logEventWithParams(AnalyticsEvent.TRADING_SELECT_ASSET, events)
    }

    fun trackAssetGroupSelected(group: Int) {
        // This uses the same lookup as the asset events, so an unknown group index is sent as a
        // null group name.
        val events = mapOf(
            "group_name" to assetGroupNames[group]
        )
        userEventCatcher.logEventWithParams(AnalyticsEvent.TRADING_SELECT_ASSET_GROUP, events)
    }

    fun trackDeal(deal: DealBase) {
        // Tournament deals update no counters, but they still reach trackDealCreated, which logs
        // them under the tournament event.
        if (isTrackable(deal)) {
            trackRealOrDemoTotal(deal)
            trackDealTotalByType(deal.tradingType)
            trackAllDealsTotal(1)
        }
        trackDealCreated(deal)
    }

    fun trackDealResults(deals: List<DealBase>) {
        // Tournament deals are filtered out first. A deal with a null status is skipped through
        // return@forEach, which moves on to the next deal instead of leaving the method.
        deals
            .asSequence()
            .filter { isTrackable(it) }
            .forEach { deal ->

                when (deal.status ?: return@forEach) {
                    DealBase.Status.won -> {
                        trackDealWonByType(deal.tradingType)
                        trackAllDealsWon(1)
                    }
                    // Closed deals are counted as lost too. Any other status changes nothing.
                    DealBase.Status.lost,
                    DealBase.Status.closed -> {
                        trackDealLostByType(deal.tradingType)
                        trackAllDealsLost(1)
                    }
                    else -> {}
                }
            }
    }

    fun trackChartTypeChanged(chartType: String) {
        val indicatorEnabledEventParams = mapOf("type" to chartType)
        userEventCatcher.logEventWithParams(AnalyticsEvent.TRADING_CHANGE_CHART_TYPE, indicatorEnabledEventParams)
    }

    fun trackLastIndicators(indicators: Array<String>) {
        userEventCatcher.setStringListAttribute(AnalyticsAction.CHART_LAST_INDICATORS, indicators)
    }

    fun trackLastChartType(chartType: String) {
        userEventCatcher.setStringAttribute(AnalyticsAction.CHART_LAST_TYPE, chartType)
    }

    fun trackLastChartTimeframe(timeframe: String) {
        userEventCatcher.setStringAttribute(AnalyticsAction.CHART_LAST_TIMEFRAME, timeframe)
    }

    fun trackActiveDealsOpened() {
        userEventCatcher.logEvent(AnalyticsEvent.TRADING_ACTIVE_DEALS)
    }

    fun trackAssetSelectorOpened() {
        userEventCatcher.logEvent(AnalyticsEvent.TRADING_OPEN_ASSET_SELECTOR)
    }

    fun trackDealsHistoryOpened() {
        userEventCatcher.logEvent(AnalyticsEvent.TRADING_DEALS_HISTORY)
    }

    fun trackAssetRemovedFromFavorites(assetName: String, group: Int) {
        val events = mapOf(
            "asset_name" to assetName,
            "from" to assetGroupNames[group]
        )
        userEventCatcher.logEventWithParams(AnalyticsEvent.TRADING_REMOVE_ASSET_FROM_FAVORITES, events)
    }

    fun trackAssetAddedToFavorites(assetName: String, group: Int) {
        val events = mapOf(
            "asset_name" to assetName,
            "from" to assetGroupNames[group]
        )
        userEventCatcher.logEventWithParams(AnalyticsEvent.TRADING_ADD_ASSET_TO_FAVORITES, events)
    }

    fun trackTournamentListOpened() {
        userEventCatcher.logEvent(AnalyticsEvent.TOURNAMENTS_OPEN_TOURNAMENT_LIST)
    }

    fun trackTournamentSignUp(fee: Long) {
        // Any nonzero fee counts as paid, including a negative one. For example, fee 0 gives
        // "free" and fee 500 gives "paid".
        val events = mapOf("type" to if (fee != 0L) "paid" else "free")
        userEventCatcher.logEventWithParams(AnalyticsEvent.TOURNAMENTS_SIGN_UP, events)
    }

    /**
     * Sets the attribute to the given count, which every caller in this class passes as 1.
     */
    private fun trackAllDealsTotal(count: Int) {
        userEventCatcher.setIntAttribute(AnalyticsAction.DEALS_ALL_TOTAL, count)
    }

    private fun trackAllDealsWon(count: Int) {
        userEventCatcher.setIntAttribute(AnalyticsAction.DEALS_ALL_WON, count)
    }

    private fun trackAllDealsLost(count: Int) {
        userEventCatcher.setIntAttribute(AnalyticsAction.DEALS_ALL_LOST, count)
    }

    private fun trackDealCreated(deal: DealBase) {
        // Any deal type other than "demo" and "tournament", including "real", logs the generic
        // deal-create event.
        val event = when (deal.dealType) {
            "demo" -> AnalyticsEvent.TRADING_DEMO_DEAL_CREATE
            "tournament" -> AnalyticsEvent.TOURNAMENTS_DEAL_CREATE
            else -> AnalyticsEvent.TRADING_DEAL_CREATE
        }
        // These base parameters are shared by every kind of deal. The map is mutable so that the
        // subtype branch below can add its own keys.
        val params = mutableMapOf<String, Any?>(
            "id" to deal.id,
            "type" to deal.tradingType.name,
            "asset_name" to deal.assetRic
        )
        // A deal that is none of the three subtypes is logged with only the base parameters.
        when (deal) {
            is DealBin -> {
                // Expiration is the deal's lifetime in whole seconds, truncated. For example,
                // finishedAt 90500 ms after createdAt gives 90.
                val expiration = TimeUnit.MILLISECONDS.toSeconds(deal.finishedAt.time - deal.createdAt.time)
                with(params) {
                    put("expiration", expiration)
                    put("rate", deal.paymentRate)
                    put("trend", deal.trend.name)
                }
            }
            is DealDigital -> {
                // This uses the same truncated lifetime as the DealBin branch, and this branch
                // also reports the strike.
                val expiration = TimeUnit.MILLISECONDS.toSeconds(deal.finishedAt.time - deal.createdAt.time)
                with(params) {
                    put("expiration", expiration)
                    put("rate", deal.paymentRate)
                    put("strike_number", deal.strike)
                    put("trend", deal.trend.name)
                }
            }
            is DealCfd -> {
                // No expiration is computed for DealCfd, and leverage and trend are reported
                // instead.
                with(params) {
                    put("leverage", deal.leverage)
                    put("trend", deal.trend.name)
                }
            }
        }
        userEventCatcher.logEventWithParams(event, params)

    }

    private fun trackDealTotalByType(tradingType: DealBase.DealTrading) {
        // The tournament trading type maps to null, so no attribute is set. The when has no else
        // branch, so a new DealTrading value must get a branch here before this compiles. The same
        // holds for the won and lost mappings below.
        val action = when (tradingType) {
            DealBase.DealTrading.bin -> AnalyticsAction.DEALS_BO_TOTAL
            DealBase.DealTrading.digital -> AnalyticsAction.DEALS_DO_TOTAL
            DealBase.DealTrading.cfd -> AnalyticsAction.DEALS_CFD_TOTAL
            DealBase.DealTrading.eds -> AnalyticsAction.DEALS_EDS_TOTAL
            DealBase.DealTrading.tournament -> null
        }
        action?.let { userEventCatcher.setIntAttribute(it, 1) }
    }

    private fun trackDealWonByType(tradingType: DealBase.DealTrading) {
        val action = when (tradingType) {
            DealBase.DealTrading.bin -> AnalyticsAction.DEALS_BO_WON
            DealBase.DealTrading.digital -> AnalyticsAction.DEALS_DO_WON
            DealBase.DealTrading.cfd -> AnalyticsAction.DEALS_CFD_WON
            DealBase.DealTrading.eds -> AnalyticsAction.DEALS_EDS_WON
            DealBase.DealTrading.tournament -> null
        }
        action?.let { userEventCatcher.setIntAttribute(it, 1) }
    }

    private fun trackDealLostByType(tradingType: DealBase.DealTrading) {
        val action = when (tradingType) {
            DealBase.DealTrading.bin -> AnalyticsAction.DEALS_BO_LOST
            DealBase.DealTrading.digital -> AnalyticsAction.DEALS_DO_LOST
            DealBase.DealTrading.cfd -> AnalyticsAction.DEALS_CFD_LOST
            DealBase.DealTrading.eds -> AnalyticsAction.DEALS_EDS_LOST
            DealBase.DealTrading.tournament -> null
        }
        action?.let { userEventCatcher.setIntAttribute(it, 1) }
    }

    private fun trackRealOrDemoTotal(deal: DealBase) {
        // Only "real" and "demo" set an attribute, and any other deal type passes without effect.
        when (deal.dealType) {
            "real" -> userEventCatcher.setIntAttribute(AnalyticsAction.DEALS_REAL_ALL_TOTAL, 1)
            "demo" -> userEventCatcher.setIntAttribute(AnalyticsAction.DEALS_DEMO_ALL_TOTAL, 1)
        }
    }

    // Tournament deals are excluded from the deal counters
    private fun isTrackable(deal: DealBase): Boolean {
        return deal.dealType != "tournament"
    }

    companion object {
        /**
         * Keys are the asset group indices that callers pass in, and lookups with any other index
         * yield null.
         */
        private val assetGroupNames = mapOf(
            0 to "all",
            1 to "recent",
            2 to "favorites"
        )
    }

}
