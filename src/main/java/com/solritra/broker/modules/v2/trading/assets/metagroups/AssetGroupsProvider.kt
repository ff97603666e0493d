/*
 * Builds the list of asset meta group tabs with their asset counts and selected state, and passes
 * tab selection and recent or favorite additions on to their stores. observeGroups combines the
 * selected tab flow with a map of counts from combinedCountsFlow. That map merges three count
 * flows (active assets, recent assets and favorite assets), each filtered by the same balance
 * type. A recent or favorite entry is counted only while a matching asset in the asset list is
 * active and carries that balance type.
 */
package com.solritra.broker.modules.v2.trading.assets.metagroups

import android.content.Context
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config
import com.solritra.broker.modules.v2.trading.assets.UsedAssetData
import com.solritra.broker.modules.v2.trading.assets.repository.SelectedAssetsRepositoryImpl
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsCache
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class AssetGroupsProvider(
    private val context: Context,
    private val assetsMetaGroupRepository: AssetsTabsController,
    private val recentAssetsRepository: RecentAssetsCache,
    private val favoriteAssetsRepository: SelectedAssetsRepositoryImpl,
    private val assetsRepository: AssetsRepository
) {

    fun getMetaGroup(): Int = assetsMetaGroupRepository.savedTab

    fun saveMetaGroup(metaGroup: Int) = assetsMetaGroupRepository.selectTab(metaGroup)

    fun addRecentAsset(account: String, asset: Asset) = recentAssetsRepository.addAsset(account, asset.toTradingToolKey())

    fun addFavoriteAsset(account: String, asset: Asset) = favoriteAssetsRepository.addAsset(account, asset.toTradingToolKey())

    fun removeFavoriteAsset(account: String, asset: Asset) = favoriteAssetsRepository.removeAsset(account, asset.toTradingToolKey())

    /**
     * Emits a new tab list whenever the selected tab or any count changes, once every source has
     * emitted at least once; a tab with no entry in the count map shows 0.
     */
    fun observeGroups(account: String) = combine(
        assetsMetaGroupRepository.observe(),
        combinedCountsFlow(account)
    ) { selectedMetaGroup: Int, groupCounts: Map<Int, Int> ->
        assetsMetaGroupRepository.tabs().map { (metaGroupId, stringResId) ->
            AssetsMetaGroup(
                metaGroupId,
                context.getString(stringResId),
                selectedMetaGroup == metaGroupId,
                groupCounts[metaGroupId] ?: 0
            )
        }
    }

    /**
     * The balance type string picks the per-account lists out of the recent and favorite maps and
     * also filters assets by balanceTypeSet; the order of the flows passed here fixes the keys 0,
     * 1 and 2 used in CombinedCountsFlow.
     */
    private fun combinedCountsFlow(balanceType: String) =
        CombinedCountsFlow(
            ActiveCountFlow(assetsRepository.assetListFlow(), balanceType),
            combine(
                recentAssetsRepository.observeAssets(),
                assetsRepository.assetListFlow()
            ) { recentAssets: Map<String, List<UsedAssetData>>, allAssets: List<Asset> ->
                val currentRecentAssets = recentAssets[balanceType].orEmpty()
                currentRecentAssets.countMatchingAssets(allAssets, balanceType)
            },
            combine(
                favoriteAssetsRepository.assetsFlow,
                assetsRepository.assetListFlow()
            ) { selectedAssets: Map<String, List<UsedAssetData>>, allAssets: List<Asset> ->
                val currentFavoriteAssets = selectedAssets[balanceType].orEmpty()
                currentFavoriteAssets.countMatchingAssets(allAssets, balanceType)
            }
        )

    /**
     * Counts used entries that still match a listed asset. For example, recent entries for A, B
     * and C, where A is active for this balance type, B is inactive and C is absent, give 1.
     * Duplicate entries for one ric are each counted.
     */
    private fun List<UsedAssetData>.countMatchingAssets(allAssets: List<Asset>, balanceType: String) =
        count { used ->
            allAssets.any {
                it.ric == used.assetRic &&
                        it.active &&
                        it.balanceTypeSet.contains(balanceType)
            }
        }

    private fun Asset.toTradingToolKey() = UsedAssetData(Config.TradingTool.getTradingToolByAsset(this), ric)

    private class ActiveCountFlow(
        private val assets: Flow<List<Asset>>,
        private val balanceType: String
    ) : Flow<Int> {

        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<Int>) {
            // Emits one count per asset list: the number of assets that are active and include the
            // balance type.
            assets.collect { assetList ->
                collector.emit(
                    assetList.count {
                        it.active &&
                                it.balanceTypeSet.contains(balanceType)
                    }
                )
            }
        }
    }

    private class CombinedCountsFlow(vararg countFlows: Flow<Int>) : Flow<Map<Int, Int>> {

        /**
         * collect reads only the first three flows, so at least three must be passed.
         */
        private val flows: Array<Flow<Int>> = countFlows as Array<Flow<Int>>

        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<Map<Int, Int>>) {
            // Meta group keys: 0 = all active assets, 1 = recent, 2 = favorites
            combine(flows[0], flows[1], flows[2]) { all, recent, favorite ->
                mapOf(
                    0 to all,
                    2 to favorite,
                    1 to recent
                )
            }.collect(collector)
        }
    }
}
