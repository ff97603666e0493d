/*
 * Binds an active tournament deal row through the TimedDealViewHolder overrides, showing the timer
 * text and its progress. It keeps no state and has no close or take-money actions, so the action
 * and close-income setters do nothing. Income and investment setters fill both the deal-line views
 * and the value views, as the digital row does.
 */
package com.solritra.broker.deals.viewholders

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.squareup.picasso.Picasso

class TournamentDealViewHolder(itemView: View): TimedDealViewHolder(itemView) {

    /**
     * The icon goes into tournamentDealIcon, a different view from the digital and history icons.
     */
    override fun loadIcon(iconUrl: String?) {
        Picasso.get().load(iconUrl).into(itemView.findViewById<ImageView>(ViewIds.tournamentDealIcon))
    }

    override fun setAssetName(assetName: String) {
        itemView.findViewById<TextView>(ViewIds.dealAssetName).text = assetName
    }

    override fun setTrendColor(trendColor: Int) {
        itemView.findViewById<ImageView>(ViewIds.dealTrend).setColorFilter(trendColor)
    }

    override fun setTrendRotation(trendRotation: Float) {
        itemView.findViewById<ImageView>(ViewIds.dealTrend).rotation = trendRotation
    }

    override fun setIncome(income: String) {
        itemView.findViewById<TextView>(ViewIds.dealIncome).text = income
        itemView.findViewById<TextView>(ViewIds.incomeValue).text = income
    }

    override fun setInvestment(investment: String) {
        itemView.findViewById<TextView>(ViewIds.dealInvestment).text = investment
        itemView.findViewById<TextView>(ViewIds.investmentValue).text = investment
    }

    override fun setRate(rate: String) {
        itemView.findViewById<TextView>(ViewIds.dealRate).text = rate
    }

    override fun setTimer(time: String) {
        itemView.findViewById<TextView>(ViewIds.dealTimer).text = time
    }

    override fun setTimerProgress(progress: Int) {
        // Uses the tournament progress bar id, so the row layout must contain it; the digital row
        // writes to a different bar.
        itemView.findViewById<ProgressBar>(ViewIds.tournamentProgressTimer).progress = progress
    }

    /**
     * Same four-view tinting as the digital row, with SRC_ATOP keeping the check icon's shape.
     */
    override fun setIncomeColor(incomeColor: Int) {
        itemView.findViewById<TextView>(ViewIds.dealIncome).setTextColor(incomeColor)
        itemView.findViewById<TextView>(ViewIds.label).setTextColor(incomeColor)
        itemView.findViewById<TextView>(ViewIds.incomeValue).setTextColor(incomeColor)
        itemView.findViewById<ImageView>(ViewIds.iconCheck).setColorFilter(incomeColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Empty: tournament rows have no action buttons to show or hide.
     */
    override fun setActionsVisible(visible: Boolean) {
    }

    /**
     * Empty: there is no close button whose text could carry the close-deal income.
     */
    override fun setCloseDealIncome(closeDealIncome: String) {
    }


}
