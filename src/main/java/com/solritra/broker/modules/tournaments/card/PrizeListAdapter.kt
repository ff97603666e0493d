/*
 * Binds a list of tournament prizes to RecyclerView rows, one row per prize, filling each
 * PrizeViewHolder with the place, the prize amount and the amount's color.
 */
package com.solritra.broker.modules.tournaments.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

internal class PrizeListAdapter : RecyclerView.Adapter<PrizeViewHolder>() {
    private var items: List<BettyTournamentPrize> = emptyList()

    fun setItems(items: List<BettyTournamentPrize>) {
        // Only the reference is replaced; the adapter is not notified here, so the caller has to
        // trigger a refresh for new items to appear.
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        val item = items[position]
        holder.setPlaceNumber(item.place)
        holder.setPrizeAmount(item.prizeFund)
        holder.setPrizeAmountColor(item.prizeAmountColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.betty_tournament_card_prize_item, parent, false)

        return PrizeViewHolder(view)
    }
}
