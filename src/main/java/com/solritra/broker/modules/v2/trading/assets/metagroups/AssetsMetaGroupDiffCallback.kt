/*
 * Compares two meta-group lists for DiffUtil. It matches rows by id and treats a change in any
 * field, including the mutable asset count, as a content change.
 */
package com.solritra.broker.modules.v2.trading.assets.metagroups

import androidx.recyclerview.widget.DiffUtil

internal class AssetsMetaGroupDiffCallback(
    private val oldItems: List<AssetsMetaGroup>,
    private val newItems: List<AssetsMetaGroup>
) : DiffUtil.Callback() {

    override fun getNewListSize() = newItems.size

    override fun getOldListSize() = oldItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

    /**
     * Returns the whole new item as the payload when the two items differ, and null when they are
     * equal.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return if (oldItem == newItem) null else newItem
    }
}
