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
        // Whole rows are compared, so a change of balance, nickname, prize or position rebinds
        // a row.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
