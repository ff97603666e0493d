/*
 * Tells DiffUtil how two asset lists differ: two rows are the same asset when their ric matches,
 * and unchanged when the whole AssetVO is equal.
 */
package com.solritra.broker.modules.v2.trading.assets

import androidx.recyclerview.widget.DiffUtil

class AssetsDiffCallback(private val oldItems: List<AssetVO>,
                         private val newItems: List<AssetVO>) : DiffUtil.Callback() {

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].ric == newItems[newItemPosition].ric

    /**
     * Relies on AssetVO's equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getOldListSize() = oldItems.size
}
