/*
 * Copies a meta group's name, asset count and selected flag into its view holder.
 */
package com.solritra.broker.modules.v2.trading.assets.metagroups

internal object AssetGroupViewBinder {

    @JvmStatic
    fun bind(viewHolder: AssetsMetaGroupViewHolder, assetsMetaGroup: AssetsMetaGroup) {
        bindGroup(viewHolder, assetsMetaGroup)
    }

    private fun bindGroup(holder: AssetsMetaGroupViewHolder, group: AssetsMetaGroup) {
        holder.setAssetsMetaGroupName(group.name)
        // The count is passed as text, built with a plain toString.
        holder.setAssetsCount(group.assetsCount.toString())
        holder.setSelectedState(group.isSelected)
    }
}
