/*
 * Fills RecyclerView row holders from deal items. bind picks a function by the item's type code
 * and casts both holder and item to the classes that code expects, so a type code that does not
 * match the item's class, or a holder of the wrong class, throws ClassCastException. bind sets
 * every value of a row. bindHistory sets a subset: income and its color, timers and progress, the
 * CFD limits and close-deal values, and never the icon, asset name, investment, trend or rate. The
 * full path resets or hides the closed overlay, while the partial path can only show it.
 */
package com.solritra.broker.dealitem

import com.solritra.broker.dealitem.DealItem.Companion.BIN_DIGITAL_ACTIVE_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.BIN_OPTION_ACTIVE_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.CFD_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.FIXED_TOURNAMENT_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.HISTORY_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.PENDING_ITEM_TYPE
import com.solritra.broker.dealitem.DealItem.Companion.WAITING_ITEM_TYPE
import com.solritra.broker.activedeal.ActiveBinDealVo
import com.solritra.broker.activedeal.ActiveCfdDealVo
import com.solritra.broker.activedeal.ActiveDoDealVo
import com.solritra.broker.activedeal.ActiveTournamentDealVo
import com.solritra.broker.activedeal.DealsHeader
import com.solritra.broker.activedeal.HistoryDealVo
import com.solritra.broker.activedeal.TotalSumVo
import com.solritra.broker.deals.viewholders.AbstractDealViewHolder
import com.solritra.broker.deals.viewholders.BinaryDealViewHolder
import com.solritra.broker.deals.viewholders.CfdDealViewHolder
import com.solritra.broker.deals.viewholders.DealValuesViewHolder
import com.solritra.broker.deals.viewholders.DealsCountViewHolder
import com.solritra.broker.deals.viewholders.DigitalDealViewHolder
import com.solritra.broker.deals.viewholders.HistoryDealViewHolder
import com.solritra.broker.deals.viewholders.TournamentDealViewHolder

object DealItemBinder {

    /**
     * Handles all seven type codes; any other code matches no branch and binds nothing.
     */
    @JvmStatic
    fun bind(dealItem: DealItem, holder: DealItemViewHolder) {
        when (dealItem.type) {
            BIN_OPTION_ACTIVE_ITEM_TYPE -> bindOption(holder as BinaryDealViewHolder, dealItem as ActiveBinDealVo)
            BIN_DIGITAL_ACTIVE_ITEM_TYPE -> bindDigital(holder as DigitalDealViewHolder, dealItem as ActiveDoDealVo)
            CFD_ITEM_TYPE -> bindCfd(holder as CfdDealViewHolder, dealItem as ActiveCfdDealVo)
            FIXED_TOURNAMENT_ITEM_TYPE -> bindFixed(holder as TournamentDealViewHolder, dealItem as ActiveTournamentDealVo)
            PENDING_ITEM_TYPE -> bindPending(holder as DealsCountViewHolder, dealItem as DealsHeader)
            WAITING_ITEM_TYPE -> bindWaiting(holder as DealValuesViewHolder, dealItem as TotalSumVo)
            // History rows go to bindTournament, which never touches the closed overlay.
            HISTORY_ITEM_TYPE -> bindTournament(holder as HistoryDealViewHolder, dealItem as HistoryDealVo)
        }
    }

    /**
     * PENDING and HISTORY rows match no branch and are left as they are. WAITING rows get the same
     * two values as in bind.
     */
    @JvmStatic
    fun bindHistory(dealItem: DealItem, holder: DealItemViewHolder) {
        when (dealItem.type) {
            BIN_OPTION_ACTIVE_ITEM_TYPE -> bindOptionHistory(holder as BinaryDealViewHolder, dealItem as ActiveBinDealVo)
            BIN_DIGITAL_ACTIVE_ITEM_TYPE -> bindDigitalHistory(holder as DigitalDealViewHolder, dealItem as ActiveDoDealVo)
            CFD_ITEM_TYPE -> bindCfdHistory(holder as CfdDealViewHolder, dealItem as ActiveCfdDealVo)
            FIXED_TOURNAMENT_ITEM_TYPE -> bindFixedHistory(holder as TournamentDealViewHolder, dealItem as ActiveTournamentDealVo)
            WAITING_ITEM_TYPE -> bindWaiting(holder as DealValuesViewHolder, dealItem as TotalSumVo)
        }
    }

    /**
     * Used by the full paths. A closed deal gets resetClosedView and any other state hides the
     * overlay, so a holder reused from a closed deal is cleared when it shows an open one.
     */
    private fun bindStatus(holder: AbstractDealViewHolder, dealItem: DealScreenSource) {
        val dealScreen = dealItem.dealScreen
        if (dealScreen.dealState is ClosedDealState) {
            holder.resetClosedView()
        } else {
            holder.hideClosedView()
        }
    }

    /**
     * Partial-path counterpart: it switches the overlay on for a closed deal and otherwise leaves
     * it as it was, so an overlay already shown stays up.
     */
    private fun bindExpired(holder: AbstractDealViewHolder, dealItem: DealScreenSource) {
        val dealScreen = dealItem.dealScreen
        if (dealScreen.dealState is ClosedDealState) {
            holder.showClosedView()
        }
    }

    private fun bindPending(holder: DealsCountViewHolder, dealsHeader: DealsHeader) {
        holder.setDealsCount(dealsHeader.text)
    }

    private fun bindWaiting(holder: DealValuesViewHolder, totalSumVo: TotalSumVo) {
        holder.setIncome(totalSumVo.income)
        holder.setInvestment(totalSumVo.investment)
    }

    private fun bindOption(holder: BinaryDealViewHolder, vo: ActiveBinDealVo) {
        holder.loadDealIcon(vo.assetUrl)
        holder.setAssetName(vo.assetName)
        holder.setIncome(vo.income)
        holder.setInvestment(vo.investments)
        holder.setTrendRotation(vo.rotationAngleTrend)
        holder.setTrendColor(vo.colorTrend)
        holder.setRate(vo.openRate)
        holder.setIncomeColor(vo.incomeDealColor)
        holder.setTimer(vo.timeToEnd)
        holder.setProgress(vo.progress)

        bindStatus(holder, vo)
    }

    private fun bindOptionHistory(holder: BinaryDealViewHolder, vo: ActiveBinDealVo) {
        holder.setIncome(vo.income)
        holder.setIncomeColor(vo.incomeDealColor)
        holder.setTimer(vo.timeToEnd)
        holder.setProgress(vo.progress)

        bindExpired(holder, vo)
    }

    private fun bindCfd(holder: CfdDealViewHolder, vo: ActiveCfdDealVo) {
        // The cast runs before any holder call, so a CFD item whose dealScreen is not an
        // ActiveCfdDealItemState fails before the row is touched.
        val state = vo.dealScreen as ActiveCfdDealItemState
        holder.loadDealIcon(vo.assetUrl)
        holder.setAssetName(vo.assetName)
        holder.setIncome(vo.income)
        holder.setInvestment(vo.investmentFormat)
        // setInvestment gets investmentFormat, while setTpSlAmounts gets the investment field
        // itself.
        holder.setTpSlAmounts(vo.investment)
        holder.setTrendRotation(vo.rotationAngleTrend)
        holder.setTrendColor(vo.colorTrend)
        holder.setRate(vo.openRate)
        holder.setIncomeColor(vo.incomeDealColor)
        // A takeProfit set in the state wins; when it is null, the state's defaultTakeProfit is
        // passed instead.
        holder.onDealChanged(state.takeProfit ?: state.defaultTakeProfit)
        holder.setTakeProfit(vo.takeProfitPercent)
        holder.setProgressTakeProfit(vo.takeProfitProgress)
        // The same fallback applies to stop loss: state.stopLoss if set, otherwise
        // defaultStopLoss.
        holder.onDealRemoved(state.stopLoss ?: state.defaultStopLoss)
        holder.setStopLoss(vo.stopLossPercent)
        holder.setProgressStopLoss(vo.stopLossProgress)

        holder.setControlsState(state)

        bindStatus(holder, vo)
    }

    private fun bindCfdHistory(holder: CfdDealViewHolder, vo: ActiveCfdDealVo) {
        // The same cast as in bindCfd, so this path has the same requirement on dealScreen.
        val state = vo.dealScreen as ActiveCfdDealItemState
        holder.setIncome(vo.income)
        holder.setIncomeColor(vo.incomeDealColor)
        holder.onDealChanged(state.takeProfit ?: state.defaultTakeProfit)
        holder.setTakeProfit(vo.takeProfitPercent)
        holder.setProgressTakeProfit(vo.takeProfitProgress)
        holder.onDealRemoved(state.stopLoss ?: state.defaultStopLoss)
        holder.setStopLoss(vo.stopLossPercent)
        holder.setProgressStopLoss(vo.stopLossProgress)

        // This partial path also hands the whole CFD state to the holder's controls.
        holder.setControlsState(state)

        bindExpired(holder, vo)
    }

    private fun bindDigital(holder: DigitalDealViewHolder, vo: ActiveDoDealVo) {
        holder.loadIcon(vo.assetUrl)
        holder.setAssetName(vo.assetName)
        holder.setIncome(vo.income)
        holder.setInvestment(vo.investments)
        holder.setTrendRotation(vo.rotationAngleTrend)
        holder.setTrendColor(vo.colorTrend)
        holder.setRate(vo.openRate)
        holder.setIncomeColor(vo.incomeDealColor)
        holder.setCloseDealIncome(vo.closeDealIncome)
        // Action visibility follows isClosingDeal unchanged: true shows the actions.
        holder.setActionsVisible(vo.isClosingDeal)
        holder.setTimer(vo.timeToEnd)
        holder.setTimerProgress(vo.progress)

        // A digital item's dealScreen must be an ActiveDoDealItemState. This cast comes after the
        // values are set, so a mismatch throws with the row already partly filled.
        val state = vo.dealScreen as ActiveDoDealItemState
        holder.setState(state)

        bindStatus(holder, vo)
    }

    /**
     * Unlike bindDigital, there is no setState here, so the button state changes only through the
     * full bind.
     */
    private fun bindDigitalHistory(holder: DigitalDealViewHolder, vo: ActiveDoDealVo) {
        holder.setIncome(vo.income)
        holder.setIncomeColor(vo.incomeDealColor)
        holder.setCloseDealIncome(vo.closeDealIncome)
        holder.setActionsVisible(vo.isClosingDeal)
        holder.setTimer(vo.timeToEnd)
        holder.setTimerProgress(vo.progress)

        bindExpired(holder, vo)
    }

    /**
     * No timer, progress or closed overlay is set here. The income color comes from dealType, and
     * the trend angle, rate and period come from HistoryDealVo's own fields.
     */
    private fun bindTournament(holder: HistoryDealViewHolder, vo: HistoryDealVo) {
        holder.loadIcon(vo.assetUrl)
        holder.setAssetName(vo.assetName)
        holder.setIncome(vo.income)
        holder.setInvestment(vo.investment)
        holder.setIncomeColor(vo.dealType)
        holder.setTrendColor(vo.colorTrend)
        holder.setTrendRotation(vo.angleTrend)
        holder.setRate(vo.dealRate)
        holder.setPeriod(vo.dealPeriod)
    }

    /**
     * The same sequence as bindDigital without the state cast and setState.
     */
    private fun bindFixed(holder: TournamentDealViewHolder, vo: ActiveTournamentDealVo) {
        holder.loadIcon(vo.assetUrl)
        holder.setAssetName(vo.assetName)
        holder.setIncome(vo.income)
        holder.setInvestment(vo.investments)
        holder.setTrendRotation(vo.rotationAngleTrend)
        holder.setTrendColor(vo.colorTrend)
        holder.setRate(vo.openRate)
        holder.setIncomeColor(vo.incomeDealColor)
        holder.setCloseDealIncome(vo.closeDealIncome)
        holder.setActionsVisible(vo.isClosingDeal)
        holder.setTimer(vo.timeToEnd)
        holder.setTimerProgress(vo.progress)

        bindStatus(holder, vo)
    }

    /**
     * Mirrors bindDigitalHistory for tournament rows, ending with bindExpired.
     */
    private fun bindFixedHistory(holder: TournamentDealViewHolder, vo: ActiveTournamentDealVo) {
        holder.setIncome(vo.income)
        holder.setIncomeColor(vo.incomeDealColor)
        holder.setCloseDealIncome(vo.closeDealIncome)
        holder.setActionsVisible(vo.isClosingDeal)
        holder.setTimer(vo.timeToEnd)
        holder.setTimerProgress(vo.progress)

        bindExpired(holder, vo)
    }

}
