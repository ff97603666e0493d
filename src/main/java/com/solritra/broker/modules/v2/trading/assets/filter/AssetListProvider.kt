package com.solritra.broker.modules.v2.trading.assets.filter

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Status
import com.solritra.broker.modules.v2.trading.assets.AssetVo
import com.solritra.broker.modules.v2.trading.assets.AssetsMapper
import com.solritra.broker.modules.v2.trading.assets.StateAssetsVO
import com.solritra.broker.modules.v2.trading.assets.repository.SelectedAssetsRepositoryImpl
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsTabsController
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsCache
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.status.StatusManager
import com.solritra.broker.h.assets.AssetRecentComparator
import com.solritra.broker.h.assets.OptionAssetsComparator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class AssetListProvider(
    private val statusesRepository: StatusManager,
    private val assetsRepository: AssetsRepository,
    private val assetsMetaGroupRepository: AssetsTabsController,
    private val favoriteAssetsRepository: SelectedAssetsRepositoryImpl,
    private val recentAssetsRepository: RecentAssetsCache,
    private val assetsMapper: AssetsMapper,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
) {
    /**
     * Emits only after every source flow has emitted once, then again on any change in status,
     * assets, meta group, favorites or selected names.
     */
    fun observeAssets(account: String): Flow<StateAssetsVO> =
        combine(
            combine(assetsFlow(account), favoriteAssetsRepository.getAccountNamesFlow(account), ::setFavorites),
            selectedAssetsFlow(account),
            ::filterAssets
        )

    private fun assetsFlow(account: String): Flow<List<AssetVo>> = combine(statusesRepository.currentStatusFlow, assetsRepository.assetListFlow, assetsMetaGroupRepository.selectionFlow) { t1, t2, t3 ->
        filterAndMapAssets(t2, t1, account, t3)
    }

    /**
     * flatMapLatest drops the previous names flow when the meta group changes, so the old group
     * can no longer emit.
     */
    private fun selectedAssetsFlow(account: String): Flow<SelectedAssets> =
        assetsMetaGroupRepository.selectionFlow.flatMapLatest { position ->
            getAssetNamesFlow(position, account)
        }

    /**
     * Schedule and rates are not checked here. Every active asset offered for the account is
     * listed.
     */
    private fun enabledAssetRics(account: String): Flow<List<String>> =
        assetsRepository.assetListFlow.map { assets ->
            assets.asSequence()
                .filter { asset -> assetsEnabledUseCase.isActiveForAccount(asset, account) }
                .map { asset -> asset.ric }
                .toList()
        }

    // Meta group 1 shows recent assets, 2 shows favorites, anything else all enabled assets.
    private fun getAssetNamesFlow(
        position: Int,
        account: String,
    ): Flow<SelectedAssets> =
        when (position) {
            1 -> recentAssetsRepository.filterByAccount(account)
            2 -> favoriteAssetsRepository.getAccountNamesFlow(account)
            else -> enabledAssetRics(account)
        }.map {
            SelectedAssets(position, it)
        }

    private fun filterAndMapAssets(
        assets: List<Asset>,
        tradingSession: Status?,
        account: String,
        metaGroup: Int,
    ): List<AssetVo> {
        // The recent group keeps recent-usage order. The others sort by schedule and rate
        // availability.
        val comparator = if (metaGroup == 1) AssetRecentComparator(recentAssetsRepository.getAccountAssets(account))
        else OptionAssetsComparator(assetsEnabledUseCase::isAssetEnabledByScheduleAndRate)

        // Assets that are inactive or not offered for this account are dropped before sorting and
        // mapping.
        return assets
            .asSequence()
            .filter { assetsEnabledUseCase.isActiveForAccount(it, account) }
            .sortedWith(comparator)
            .map {
                assetsMapper.mapAsset(tradingSession, it)
            }.toList()
    }

    /**
     * Flags are written into the existing AssetVo objects, and the same list is returned.
     */
    private suspend fun setFavorites(assets: List<AssetVo>, favoriteRics: List<String>): List<AssetVo> {
        for (asset in assets) {
            asset.isFavorite = favoriteRics.contains(asset.ric)
        }
        return assets
    }

    private suspend fun filterAssets(assets: List<AssetVo>, selectedAssets: SelectedAssets): StateAssetsVO {
        // Output keeps the order of the sorted asset list, not of the selected rics. Names with no
        // matching asset are dropped.
        val filteredAssets: List<AssetVo> = assets.filter { selectedAssets.rics.contains(it.ric) }
        return assetsMapper.mapState(filteredAssets, selectedAssets.selectedMetaGroup)
    }
}
