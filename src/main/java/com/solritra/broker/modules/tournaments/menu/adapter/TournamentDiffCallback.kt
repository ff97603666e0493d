/*
 * Compares two TournamentsMenuItems snapshots for RecyclerView's DiffUtil. Rows are matched by id
 * and their contents by equality. A changed row carries the new item as its payload, so the
 * adapter can do a partial refresh instead of a full rebind.
 */
package com.solritra.broker.modules.tournaments.menu.adapter

import androidx.recyclerview.widget.DiffUtil

import com.solritra.broker.modules.tournaments.menu.TournamentsMenuItems

class TournamentDiffCallback(
    private val oldItems: TournamentsMenuItems,
    private val newItems: TournamentsMenuItems
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newItems.size()

    /**
     * A matching id keeps the row in place even if other fields differ. The contents check then
     * decides whether it counts as changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems.getItem(oldItemPosition).id == newItems.getItem(newItemPosition).id

    // The new item itself serves as payload when anything has changed.
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems.getItem(oldItemPosition)
        val newItem = newItems.getItem(newItemPosition)
        return if (oldItem == newItem) null else newItem
    }

    /**
     * Relies on the item class's equals; a false result makes DiffUtil call getChangePayload for
     * this pair.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems.getItem(oldItemPosition) == newItems.getItem(newItemPosition)

    override fun getOldListSize(): Int = oldItems.size()
}
