/*
 * Turns a TournamentsMenuItems list into RecyclerView rows. View type 0 becomes a LabelViewHolder
 * header, which the sticky layout manager pins. Types 1 and 2 become clickable
 * TournamentViewHolder rows, and any other type throws. Every count, type and bind reads the
 * current `tournaments`, so whoever replaces that var must then notify the adapter.
 */
package com.solritra.broker.modules.tournaments.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.modules.tournaments.menu.adapter.TournamentItemBinder
import com.solritra.broker.modules.tournaments.menu.viewholder.BaseViewHolder
import com.solritra.broker.modules.tournaments.menu.viewholder.LabelViewHolder
import com.solritra.broker.modules.tournaments.menu.viewholder.TournamentViewHolder
import com.solritra.broker.modules.v2.trades.experimental.StickyHeaderLayoutManager
import com.solritra.tournaments.R

class TournamentsAdapter(
    var tournaments: TournamentsMenuItems,
    private val onClickItem: (Long) -> Unit
) : RecyclerView.Adapter<BaseViewHolder>(), StickyHeaderLayoutManager.HeaderQualifier {

    /**
     * The holder reports an adapter position; this maps it back to the item at that position so
     * the callback receives a stable id rather than a position.
     */
    private fun clickItemByPosition(position: Int) {
        val item = tournaments.getItem(position)
        onClickItem(item.id)
    }

    override fun getItemCount() = tournaments.size()

    /**
     * The item's own type is the view type, so onCreateViewHolder must handle every value a
     * TournamentsMenuItems entry can carry.
     */
    override fun getItemViewType(position: Int) = tournaments.getItem(position).type

    // View type 0 is the section header that sticks to the top
    override fun isStickyHeader(position: Int) = getItemViewType(position) == 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        TournamentItemBinder.bind(tournaments.getItem(position), holder)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind: the base implementation forwards to the
        // two-argument onBindViewHolder. Any payload takes the lighter rebind path instead.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else TournamentItemBinder.rebind(tournaments.getItem(position), holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> LabelViewHolder(
                inflater.inflate(R.layout.adapter_item_tournaments_header_view, parent, false)
            )
            // Types 1 and 2 share one holder class and layout, so any difference between them is
            // left to TournamentItemBinder.
            1, 2 -> TournamentViewHolder(
                inflater.inflate(R.layout.adapter_item_tournament_view, parent, false)
            ) { this.clickItemByPosition(it) }
            else -> {
                throw IllegalStateException("Incorrect tournament item type.")
            }
        }
    }
}
