/*
 * Turns bin, digital, CFD and tournament deals into list-item view objects and keeps them current.
 * It uses the asset manager for icons and availability, the formatters for money and time, and
 * server time for countdowns and progress. createItem builds a fresh item for each deal type.
 * updateItem copies an existing item with its live fields recomputed, and finishItem marks an item
 * closed using the device clock. Callers must pass updateItem and finishItem an item whose class
 * matches the deal's type, because each branch casts without checking and a mismatch throws
 * ClassCastException.
 */
package com.solritra.broker.dealitem

import android.content.Context
import androidx.core.content.ContextCompat
import com.solritra.broker.activedeal.ActiveBinDealVo
import com.solritra.broker.activedeal.ActiveCfdDealVo
import com.solritra.broker.activedeal.ActiveDoDealVo
import com.solritra.broker.activedeal.ActiveTournamentDealVo
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.data.types.DealTournament
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.ui.DateFormatter
import com.solritra.tournaments.R
import java.util.Date

class DealItemMapper(
    private val context: Context,
    private val tabManager: AssetManager,
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: CurrencyFormatter,
    private val timeLoader: ServerTimeRequest
) {

    /**
     * The four colors are resolved from resources once, when the mapper is built, and every item
     * it maps reuses them.
     */
    private val colorGreenBright = ContextCompat.getColor(context, R.color.colorGreenBright)
    private val colorRedRose = ContextCompat.getColor(context, R.color.colorRedRose)
    private val colorBrandYellow = ContextCompat.getColor(context, R.color.colorBrandYellow)
    private val colorWhiteShell = ContextCompat.getColor(context, R.color.colorWhiteShell)

    /**
     * Builds a digital item. Its close field holds the "close at" text, and closability depends on
     * both the asset and the deal.
     */
    private fun digitalItem(deal: DealDigital): DealItem {
        return ActiveDoDealVo(
            id = deal.id,
            assetUrl = tabManager.getAssetIcon(deal.assetRic)?.url,
            assetName = deal.assetName,
            investments = formatAmount(deal),
            rotationAngleTrend = trendAngle(deal),
            colorTrend = trendColor(deal),
            openRate = deal.dealRate.toString(),
            income = moneyFormatter.formatCurrency(deal.win),
            incomeDealColor = digitalWinColor(deal),
            timeToEnd = formatRemainingTime(deal),
            progress = progressPercent(deal),
            closeDealIncome = closeAtText(deal),
            isClosingDeal = isDigitalClosable(deal)
        )
    }

    /**
     * Tournament items show amounts through formatTugrik instead of formatCurrency, and the close
     * action is never offered.
     */
    private fun tournamentItem(deal: DealTournament): DealItem {
        return ActiveTournamentDealVo(
            id = deal.id,
            assetUrl = tabManager.getAssetIcon(deal.assetRic)?.url,
            assetName = deal.assetName,
            investments = formatAmount(deal),
            rotationAngleTrend = trendAngle(deal),
            colorTrend = trendColor(deal),
            openRate = deal.dealRate.toString(),
            income = moneyFormatter.formatTugrik(deal.win),
            incomeDealColor = tournamentWinColor(deal),
            timeToEnd = formatRemainingTime(deal),
            progress = progressPercent(deal),
            closeDealIncome = tournamentLabel(deal),
            isClosingDeal = false
        )
    }
    
    /**
     * For digital deals asset must have userClose = true.
     */
    private fun isDigitalClosable(deal: DealDigital): Boolean {
        // The safe cast gives null when the asset is missing or is not an AssetDigital, and
        // comparing against true then returns false. Otherwise the deal's own isDealClose check at
        // the current server time must also pass.
        val asset = tabManager.findAsset(Config.TradingTool.DIGITAL, deal.assetRic) as? AssetDigital
        return asset?.userClose == true &&
                deal.isDealClose(timeLoader.getServerTimeMillis())
    }

    private fun isCfdTradable(deal: DealCfd): Boolean {
        val asset = tabManager.findAsset(Config.TradingTool.CFD, deal.assetRic)
        // A missing asset yields false. A found asset is tradable only when the asset manager
        // reports it enabled.
        return asset?.let {tabManager.isAssetEnabled(it)} ?: false
    }

    private fun formatRemainingTime(deal: DealBase): String {
        // Clamped to zero so an expired deal shows zero time. The remaining milliseconds are
        // wrapped in a Date; for example, finishedAt 100000 and server time 40000 give
        // Date(60000).
        val time = Math.max(deal.finishedAt.time - timeLoader.getServerTimeMillis(), 0)
        return dateFormatter.formatTimeSeconds(Date(time))
    }

    private fun cfdTakeProfitLimit(deal: DealCfd): Int {
        // The take-profit bar is filled only while income is above the invested amount. For
        // example, with amount 100, income 120 uses getTakeProfitLimit(), while income 80 or 0
        // gives 0.
        return if (deal.getIncome() > deal.amount && deal.getIncome() != 0L) {
            deal.getTakeProfitLimit()
        } else {
            0
        }
    }

    private fun cfdStopLossLimit(deal: DealCfd): Int {
        // This mirrors the take-profit rule for losses. With amount 100, income 80 uses
        // getStopLossLimit(). Income 0 is excluded by the second test, even though it is below any
        // positive amount.
        return if (deal.getIncome() < deal.amount && deal.getIncome() != 0L) {
            deal.getStopLossLimit()
        } else {
            0
        }
    }

    private fun trendAngle(deal: DealBase): Float {
        // A call trend points the arrow at 0 degrees. Any other trend turns it 180 degrees.
        return when (deal.trend) {
            DealBase.Trend.call -> 0F
            else -> 180F
        }
    }

    private fun trendColor(deal: DealBase): Int {
        return when (deal.trend) {
            // Uses the same split as the angle: green for call, rose for every other trend.
            DealBase.Trend.call -> colorGreenBright
            else -> colorRedRose
        }
    }

    private fun cfdTakeProfitLabel(deal: DealCfd): String {
        // Builds the abbreviation, a plus sign, the percent truncated by toInt, and "%". For
        // example, 25.7 becomes "+25%" after the abbreviation text.
        return context.getResources().getString(R.string.tp_abbreviation) + " +" + deal.takeProfitPct.toInt() + "%"
    }

    private fun cfdStopLossLabel(deal: DealCfd): String {
        // Has the same layout as the take-profit label, but with a literal minus sign before the
        // truncated percent.
        return context.getResources().getString(R.string.sl_abbreviation) + " -" + deal.stopLossPct.toInt() + "%"
    }

    private fun digitalWinColor(deal: DealDigital): Int {
        // Yellow only when the win is strictly positive. A zero or negative win stays white. The
        // bin and tournament helpers below apply the same rule.
        return if (deal.win > 0) colorBrandYellow else colorWhiteShell
    }

    private fun binWinColor(deal: DealBin): Int {
        return if (deal.win > 0) colorBrandYellow else colorWhiteShell
    }

    private fun tournamentWinColor(deal: DealTournament): Int {
        return if (deal.win > 0) colorBrandYellow else colorWhiteShell
    }

    private fun progressPercent(deal: DealBase): Int {
        // Progress is the share of the deal's lifetime still remaining, so it counts down. Created
        // at 0, finishing at 60000 and checked at 45000 gives 15000 * 100 / 60000 = 25. Once the
        // finish time has passed, it is 0.
        val total = deal.finishedAt.time - deal.createdAt.time
        val remains = deal.finishedAt.time - timeLoader.getServerTimeMillis()
        return if (remains > 0) {
            Math.round(remains * 100F / total)
        } else {
            0
        }
    }

    private fun cfdIncomeColor(deal: DealCfd): Int {
        // Unlike the other deal types, CFD income turns yellow only when it exceeds the invested
        // amount, not merely when it is above zero.
        return if (deal.getIncome() > deal.amount) colorBrandYellow else colorWhiteShell
    }

    private fun formatAmount(deal: DealBase): String {
        val amount = deal.amount
        // The CFD branch is checked first and adds " ×" plus the leverage after the formatted
        // amount, for example " ×10" for leverage 10. Tournament amounts use formatTugrik, and all
        // other deals use formatCurrency.
        return when (deal) {
            is DealCfd -> String.format(
                "%s \u00d7%s",
                moneyFormatter.formatCurrency(amount), deal.leverage
            )
            is DealTournament -> moneyFormatter.formatTugrik(amount)
            else -> moneyFormatter.formatCurrency(amount)
        }
    }

    private fun cfdItem(deal: DealCfd): DealItem {
        // Takes the invested amount both raw and formatted. Closability comes from the asset being
        // enabled, not from the deal's own timing.
        val activeCfdDealVo = ActiveCfdDealVo(
            id = deal.id,
            assetUrl = tabManager.getAssetIcon(deal.assetRic)?.url,
            assetName = deal.assetName,
            investment = deal.amount,
            investmentFormat = formatAmount(deal),
            rotationAngleTrend = trendAngle(deal),
            colorTrend = trendColor(deal),
            openRate = deal.dealRate.toString(),
            income = moneyFormatter.formatCurrency(deal.getIncome()),
            incomeDealColor = cfdIncomeColor(deal),
            isCloseDeal = isCfdTradable(deal),
            takeProfitPercent = cfdTakeProfitLabel(deal),
            takeProfitProgress = cfdTakeProfitLimit(deal),
            stopLossPercent = cfdStopLossLabel(deal),
            stopLossProgress = cfdStopLossLimit(deal)
        )
        // The cast assumes a freshly built CFD item always exposes an ActiveCfdDealItemState; any
        // other state type throws here.
        val dealItemState = activeCfdDealVo.dealScreen as ActiveCfdDealItemState
        // The defaults are written onto the state object in place after construction, with the
        // percentages truncated to whole numbers.
        dealItemState.defaultTakeProfit = deal.takeProfitPct.toInt()
        dealItemState.defaultStopLoss = deal.stopLossPct.toInt()
        return activeCfdDealVo
    }

    private fun binItem(deal: DealBin): DealItem {
        // Bin items carry no close text and no closable flag.
        return ActiveBinDealVo(
            id = deal.id,
            assetUrl = tabManager.getAssetIcon(deal.assetRic)?.url,
            assetName = deal.assetName,
            investments = formatAmount(deal),
            rotationAngleTrend = trendAngle(deal),
            colorTrend = trendColor(deal),
            openRate = deal.dealRate.toString(),
            income = moneyFormatter.formatCurrency(deal.win),
            incomeDealColor = binWinColor(deal),
            timeToEnd = formatRemainingTime(deal),
            progress = progressPercent(deal)
        )
    }

    private fun closeAtText(deal: DealDigital): String {
        // The close_at string is used as a format pattern, and the formatted closeIncome is
        // substituted into it.
        val closeText = context.getString(R.string.close_at)
        val closeAmount = moneyFormatter.formatCurrency(deal.closeIncome)
        return String.format(closeText, closeAmount)
    }

    private fun tournamentLabel(deal: DealTournament): String {
        // Tournament items always get an empty close label.
        return ""
    }

    fun createItem(deal: DealBase): DealItem {
        // Dispatches on the runtime deal class in the order listed. Any other DealBase subtype
        // throws IllegalStateException through error().
        return when (deal) {
            is DealBin -> binItem(deal)
            is DealDigital -> digitalItem(deal)
            is DealCfd -> cfdItem(deal)
            is DealTournament -> tournamentItem(deal)
            else -> error("Not found deal type.")
        }
    }

    private fun updateBin(deal: DealBin, dealVo: ActiveBinDealVo) : ActiveBinDealVo {
        // Only the live fields are replaced. The id, asset, name, trend, open rate and investment
        // are kept from the existing item.
        return dealVo.copy(
            income = moneyFormatter.formatCurrency(deal.win),
            incomeDealColor = binWinColor(deal),
            timeToEnd = formatRemainingTime(deal),
            progress = progressPercent(deal)
        )
    }

    private fun updateDigital(deal: DealDigital, dealVo: ActiveDoDealVo) : ActiveDoDealVo {
        // Besides the timing and income fields, this also refreshes the "close at" text and
        // whether the deal can be closed now.
        return dealVo.copy(
            income = moneyFormatter.formatCurrency(deal.win),
            incomeDealColor = digitalWinColor(deal),
            timeToEnd = formatRemainingTime(deal),
            progress = progressPercent(deal),
            closeDealIncome = closeAtText(deal),
            isClosingDeal = isDigitalClosable(deal)
        )
    }

    private fun updateTournament(deal: DealTournament, dealVo: ActiveTournamentDealVo) : ActiveTournamentDealVo {
        // Refreshes the tournament fields in the same way, keeping the fixed closable flag from
        // the original item.
        return dealVo.copy(
            income = moneyFormatter.formatTugrik(deal.win),
            incomeDealColor = tournamentWinColor(deal),
            timeToEnd = formatRemainingTime(deal),
            progress = progressPercent(deal),
            closeDealIncome = tournamentLabel(deal)
        )
    }

    private fun updateCfd(deal: DealCfd, dealVo: ActiveCfdDealVo) : ActiveCfdDealVo {

        // The state taken from the old item is changed in place and then passed into the copy, so
        // anything still holding that object also sees the new defaults.
        val dealItemState = dealVo.dealScreen as ActiveCfdDealItemState
        dealItemState.defaultTakeProfit = deal.takeProfitPct.toInt()
        dealItemState.defaultStopLoss = deal.stopLossPct.toInt()

        return dealVo.copy(
            income = moneyFormatter.formatCurrency(deal.getIncome()),
            incomeDealColor = cfdIncomeColor(deal),
            isCloseDeal = isCfdTradable(deal),
            takeProfitPercent = cfdTakeProfitLabel(deal),
            takeProfitProgress = cfdTakeProfitLimit(deal),
            stopLossPercent = cfdStopLossLabel(deal),
            stopLossProgress = cfdStopLossLimit(deal),
            activeDealItemState = dealItemState
        )
    }

    fun updateItem(deal: DealBase, dealItem: DealItem) : DealItem {
        // Each branch casts the given item to the class that createItem would build for this deal
        // type.
        return when (deal) {
            is DealBin -> updateBin(deal, dealItem as ActiveBinDealVo)
            is DealDigital -> updateDigital(deal, dealItem as ActiveDoDealVo)
            is DealCfd -> updateCfd(deal, dealItem as ActiveCfdDealVo)
            is DealTournament -> updateTournament(deal, dealItem as ActiveTournamentDealVo)
            else -> error("Not found deal type.")
        }
    }

    private fun closeBin(activeBinDealVo: ActiveBinDealVo): ActiveBinDealVo {
        // Replaces the state with a new DefaultDealItemState marked closed at the device time, not
        // at the server time used for countdowns.
        return activeBinDealVo.copy(
            state = DefaultDealItemState(ClosedDealState(System.currentTimeMillis()))
        )
    }

    private fun closeDigital(activeDoDealVo: ActiveDoDealVo): ActiveDoDealVo {

        // Copies the existing digital state, changing only its deal state, so all other fields of
        // that state survive closing.
        val activeDoDealItemState = activeDoDealVo.dealScreen as ActiveDoDealItemState

        return activeDoDealVo.copy(
            activeDoDealItemState = activeDoDealItemState.copy(
                dealState = ClosedDealState(System.currentTimeMillis())
            )
        )
    }

    private fun closeTournament(activeTournamentDeal: ActiveTournamentDealVo): ActiveTournamentDealVo {
        // Tournament items get a fresh ActiveDealItemState, so nothing from their previous state
        // is carried over.
        return activeTournamentDeal.copy(
            itemState = ActiveDealItemState(
                dealState = ClosedDealState(System.currentTimeMillis())
            )
        )
    }

    private fun closeCfd(activeCfdDealVo: ActiveCfdDealVo): ActiveCfdDealVo {

        // The copy is made first, so closing never touches the old item's state object.
        val activeCfdDealItemState = (activeCfdDealVo.dealScreen as ActiveCfdDealItemState)
            .copy(
                dealState = ClosedDealState(System.currentTimeMillis())
            )

        // Only the EDITABLE mode is reset to NORMAL. Any other button mode is kept on the closed
        // item.
        if (activeCfdDealItemState.buttonState == DealMode.EDITABLE) {
            activeCfdDealItemState.buttonState = DealMode.NORMAL
        }

        return activeCfdDealVo.copy(
            activeDealItemState = activeCfdDealItemState
        )
    }

    fun finishItem(deal: DealBase, dealItem: DealScreenSource): DealItem {
        // Accepts any DealScreenSource and casts it to the item class matching the deal. An
        // unknown deal type throws IllegalArgumentException naming the deal, unlike the error()
        // calls in the create and update paths.
        return when (deal) {
            is DealBin -> closeBin(dealItem as ActiveBinDealVo)
            is DealDigital -> closeDigital(dealItem as ActiveDoDealVo)
            is DealCfd -> closeCfd(dealItem as ActiveCfdDealVo)
            is DealTournament -> closeTournament(dealItem as ActiveTournamentDealVo)
            else -> throw IllegalArgumentException("Not found deal type for deal: $deal.")
        }
    }

    companion object {

    }
}
