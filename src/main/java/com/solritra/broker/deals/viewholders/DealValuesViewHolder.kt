/*
 * Binds the income and investment strings of a deal row into the incomeValue and investmentValue
 * TextViews, looking each view up on every call.
 */
package com.solritra.broker.deals.viewholders

import android.view.View
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.dealitem.DealItemViewHolder

class DealValuesViewHolder(containerView: View): DealItemViewHolder(containerView) {

    fun setIncome(income: String) {
        itemView.findViewById<TextView>(ViewIds.incomeValue).text = income
    }

    fun setInvestment(investment: String) {
        itemView.findViewById<TextView>(ViewIds.investmentValue).text = investment
    }

}
