package com.solritra.broker.modules.tournaments.description.prize

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.modules.tournaments.description.leaderboard.views.holders.ResultRowViewHolder
import com.solritra.tournaments.R

/**
 * Rows of PrizeListFragment: place, nickname, balance and prize, the current user highlighted.
 * PrizeListFragment assigns items directly and dispatches its own diff.
 */
class PrizeListAdapter(context: Context) : RecyclerView.Adapter<ResultRowViewHolder>() {

    var items: List<LeaderBoardItem> = emptyList()

    private val defaultTextColor = ContextCompat.getColor(context, R.color.colorWhiteShell)
    private val highlightTextColor = ContextCompat.getColor(context, R.color.colorBrandYellow)

    fun replaceItems(items: List<LeaderBoardItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ResultRowViewHolder, position: Int) {
        val item = items[position]
        // Placeholder rows of a future tournament have position 0; they are numbered by index.
        holder.setPlace((if (item.position > 0) item.position else position + 1).toString())
        holder.setName(item.nickName)
        holder.setBalance(item.balance)
        holder.setPrize(item.prize)
        holder.setTextColor(if (item.isCurrentUser) highlightTextColor else defaultTextColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultRowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_leader_board_view, parent, false)
        return ResultRowViewHolder(view)
    }
}
