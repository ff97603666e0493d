/*
 * Binds a history deal row from already formatted strings plus colour and rotation values, with no
 * timer, actions or stored state; each setter looks its view up on every call and changes only
 * that view.
 */
package com.solritra.broker.deals.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.dealitem.DealItemViewHolder
import com.squareup.picasso.Picasso

class HistoryDealViewHolder(itemView: View): DealItemViewHolder(itemView) {



    fun loadIcon(iconUrl: String?) {
        Picasso.get().load(iconUrl).into(itemView.findViewById<ImageView>(ViewIds.historyDealIcon))
    }

    fun setAssetName(assetName: String) {
        itemView.findViewById<TextView>(ViewIds.dealAssetName).text = assetName
    }

    fun setTrendColor(trendColor: Int) {
        itemView.findViewById<ImageView>(ViewIds.dealTrend).setColorFilter(trendColor)
    }

    fun setTrendRotation(trendRotation: Float) {
        itemView.findViewById<ImageView>(ViewIds.dealTrend).rotation = trendRotation
    }

    /**
     * Unlike the timed rows, income is written only to dealIncome, not to incomeValue.
     */
    fun setIncome(income: String) {
        itemView.findViewById<TextView>(ViewIds.dealIncome).text = income
    }

    fun setInvestment(investment: String) {
        itemView.findViewById<TextView>(ViewIds.dealInvestment).text = investment
    }

    fun setRate(rate: String) {
        itemView.findViewById<TextView>(ViewIds.dealRate).text = rate
    }

    /**
     * Only the income text is tinted; label, incomeValue and the check icon are left untouched
     * here.
     */
    fun setIncomeColor(incomeColor: Int) {
        itemView.findViewById<TextView>(ViewIds.dealIncome).setTextColor(incomeColor)
    }

    fun setPeriod(period: String) {
        itemView.findViewById<TextView>(ViewIds.dealPeriod).text = period
    }
}
