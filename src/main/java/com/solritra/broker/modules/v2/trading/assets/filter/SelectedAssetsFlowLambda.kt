/*
 * Reads a status, an asset list and a selected meta-group from an untyped array. It filters and
 * maps the assets for one account name through an AssetListProvider, then emits the resulting view
 * objects to the flow collector.
 */
package com.solritra.broker.modules.v2.trading.assets.filter

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Status
import com.solritra.broker.modules.v2.trading.assets.AssetVO
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedAssetsFlowLambda(
    private val interactor: AssetListProvider,
    private val accountName: String
) {
    /**
     * Element order is fixed: index 0 must be a Status, 1 a List of Asset and 2 an Int. A wrong
     * type throws a cast error.
     */
    suspend operator fun invoke(collector: FlowCollector<List<AssetVO>>, status: Array<*>) {
        val assetStatus = status[0] as Status
        @Suppress("UNCHECKED_CAST")
        val assets = status[1] as List<Asset>
        val selectedMetaGroup = (status[2] as Int)

        val assetsSortFilterInteractor = interactor
        val assetsFiltered = assetsSortFilterInteractor.filterAndMapAssets(assets, assetStatus, accountName, selectedMetaGroup)

        collector.emit(assetsFiltered)
    }
}
