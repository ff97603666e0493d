/*
 * Wraps one prize row view and writes the place text, the amount text and the amount color into
 * its TextViews. It looks each TextView up by id on every call.
 */
package com.solritra.broker.modules.tournaments.card

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import kotlinx.android.extensions.LayoutContainer

class PrizeViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun setPrizeAmount(fundPrize: String) {
        containerView.findViewById<TextView>(ViewIds.prizeAmountValue).text = fundPrize
    }

    fun setPlaceNumber(place: String) {
        containerView.findViewById<TextView>(ViewIds.prizePlaceNumber).text = place
    }


    /**
     * setTextColor(Int) takes a resolved ARGB color, not a resource id.
     */
    fun setPrizeAmountColor(color: Int) {
        containerView.findViewById<TextView>(ViewIds.prizeAmountValue).setTextColor(color)
    }

}
