package com.solritra.broker.modules.tournaments.description.prize

import androidx.recyclerview.widget.DiffUtil

class PrizeListDiffCallback(
    private val oldItems: List<LeaderBoardItem>,
    private val newItems: List<LeaderBoardItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    /**
     * Rows match by id; rows built from prizes all have id 0, so they all count as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only balance is compared, so a change of nickname, prize or position alone won't rebind
        // a row.
        return oldItems[oldItemPosition].balance == newItems[newItemPosition].balance
    }
}
