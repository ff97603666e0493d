package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.modules.v2.trading.assets.UsedAssetData

/**
 * Orders assets as the account last used them: the most recent first (index 0 of the recent
 * list), and assets never used after all used ones, keeping their order.
 */
class AssetRecentComparator(private val recentAssets: List<UsedAssetData>) : Comparator<Asset> {

    override fun compare(first: Asset, second: Asset): Int =
        recentIndex(first).compareTo(recentIndex(second))

    private fun recentIndex(asset: Asset): Int {
        val index = recentAssets.indexOfFirst { it.assetRic == asset.ric }
        return if (index < 0) Int.MAX_VALUE else index
    }
}
