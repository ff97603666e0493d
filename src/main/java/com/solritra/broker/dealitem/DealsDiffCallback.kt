/*
 * Compares two DealItemList snapshots for DiffUtil, matching rows by id and, when matched rows
 * differ in content, passing the new item as the change payload.
 */
package com.solritra.broker.dealitem

import androidx.recyclerview.widget.DiffUtil

class DealsDiffCallback(
    private val oldItems: DealItemList,
    private val newItems: DealItemList
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size()

    override fun getNewListSize(): Int = newItems.size()

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    /**
     * The payload is null for equal items and otherwise the whole new DealItem, so the adapter
     * receives the replacement item itself rather than a bare change flag.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem: DealItem = oldItems[oldItemPosition]
        val newItem: DealItem = newItems[newItemPosition]
        return if (oldItem == newItem) null else newItem
    }
}
