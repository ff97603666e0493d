package com.solritra.broker.deals.viewholders

import android.view.View

/**
 * Row of a deal that runs on a timer (digital and tournament deals): the fields DealItemBinder
 * fills for both, each row writing them into its own views.
 */
abstract class TimedDealViewHolder(itemView: View) : AbstractDealViewHolder(itemView) {

    abstract fun loadIcon(iconUrl: String?)

    abstract fun setAssetName(assetName: String)

    abstract fun setTrendColor(trendColor: Int)

    abstract fun setTrendRotation(trendRotation: Float)

    abstract fun setIncome(income: String)

    abstract fun setInvestment(investment: String)

    abstract fun setRate(rate: String)

    abstract fun setTimer(time: String)

    abstract fun setTimerProgress(progress: Int)

    abstract fun setIncomeColor(incomeColor: Int)

    abstract fun setActionsVisible(visible: Boolean)

    abstract fun setCloseDealIncome(closeDealIncome: String)

    /**
     * These rows look their views up in the item view directly.
     */
    override fun findCachedViewById(id: Int): View? = itemView.findViewById(id)
}
