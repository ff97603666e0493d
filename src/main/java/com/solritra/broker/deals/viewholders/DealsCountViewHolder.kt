/*
 * Binds a deals-count row by passing the given Int to the setText(Int) overload of the labelDeals
 * TextView, looked up on each call.
 */
package com.solritra.broker.deals.viewholders

import android.view.View
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.dealitem.DealItemViewHolder

class DealsCountViewHolder(itemView: View): DealItemViewHolder(itemView) {

    fun setDealsCount(dealsCount: Int) {
        itemView.findViewById<TextView>(ViewIds.labelDeals).setText(dealsCount)
    }
}
