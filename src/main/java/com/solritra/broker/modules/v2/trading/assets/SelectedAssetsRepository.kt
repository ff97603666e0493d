package com.solritra.broker.modules.v2.trading.assets

/**
 * A per-account list of chosen assets (the favourites) that can be added to and removed from.
 */
interface SelectedAssetsRepository {
    fun addAsset(account: String, assetData: UsedAssetData)

    fun removeAsset(account: String, assetData: UsedAssetData)
}
