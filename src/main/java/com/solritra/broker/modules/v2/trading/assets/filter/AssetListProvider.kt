/*
 * Builds the asset list state for one account as a Flow. observeAssets combines three sources. The
 * first is the sorted, mapped list of assets active for the account, recomputed when the status,
 * the asset list or the meta group changes. The second is the account's favorite rics, which set
 * each AssetVO's favorite flag. The third is the ric selection for the current meta group, and
 * filterAssets keeps only the AssetVOs in it. The meta group from AssetsTabsController drives both
 * the sort order and which ric source is followed. Since combine waits for every input, nothing is
 * emitted until each source has emitted once.
 */
package com.solritra.broker.modules.v2.trading.assets.filter

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Status
import com.solritra.broker.modules.v2.trading.assets.AssetVO
import com.solritra.broker.modules.v2.trading.assets.AssetsMapper
import com.solritra.broker.modules.v2.trading.assets.StateAssetsVO
import com.solritra.broker.modules.v2.trading.assets.repository.SelectedAssetsRepositoryImpl
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsTabsController
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsCache
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.status.StatusManager
import com.solritra.broker.h.assets.AssetRecentComparator
import com.solritra.broker.h.assets.OptionAssetsComparator
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

class AssetListProvider(
    private val statusesRepository: StatusManager,
    private val assetsRepository: AssetsRepository,
    private val assetsMetaGroupRepository: AssetsTabsController,
    private val favoriteAssetsRepository: SelectedAssetsRepositoryImpl,
    private val recentAssetsRepository: RecentAssetsCache,
    private val assetsMapper: AssetsMapper,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
) {
    fun observeAssets(account: String): Flow<StateAssetsVO> =
        combine(
            combine(assetsFlow(account), favoriteAssetsRepository.accountNamesFlow(account), ::setFavorites),
            selectedAssetsFlow(account),
            ::filterAssets
        )

    /**
     * Each emission of any of the three inputs rebuilds the whole list through filterAndMapAssets.
     */
    private fun assetsFlow(account: String): Flow<List<AssetVO>> = combine(statusesRepository.currentStatusFlow, assetsRepository.assetListFlow(), assetsMetaGroupRepository.observe()) { status, assets, metaGroup ->
        filterAndMapAssets(assets, status, account, metaGroup)
    }

    private fun selectedAssetsFlow(account: String): Flow<SelectedAssets> =
        assetsMetaGroupRepository.observe().flatMapLatest { position ->
            getAssetNamesFlow(position, account)
        }

    private fun enabledAssetRics(account: String): Flow<List<String>> =
        AssetNameFlow(assetsRepository.assetListFlow(), account, assetsEnabledUseCase)

    // Meta group 1 shows recent assets, 2 shows favorites, anything else all enabled assets.
    private fun getAssetNamesFlow(
        position: Int,
        account: String,
    ): Flow<SelectedAssets> =
        when (position) {
            1 -> recentAssetsRepository.filterByAccount(account)
            2 -> favoriteAssetsRepository.accountNamesFlow(account)
            else -> enabledAssetRics(account)
        }.let {
            // Tagging each ric list with its position lets filterAssets pass the meta group that
            // produced the selection on to toState.
            IndexedNamesFlow(it, position)
        }

    internal fun filterAndMapAssets(
        assets: List<Asset>,
        currentStatus: Status,
        account: String,
        metaGroup: Int,
    ): List<AssetVO> {
        // The recent list is read once, when this runs, so it only changes when one of the inputs
        // of assetsFlow emits again.
        val comparator = if (metaGroup == 1) AssetRecentComparator(recentAssetsRepository.getAccountAssets(account))
        else OptionAssetsComparator(assetsEnabledUseCase::isAssetEnabledByScheduleAndRate)

        // This filter tests only whether the asset is active and offered to the account, so assets
        // outside their schedule stay in the list; the comparator only affects their order.
        return assets
            .asSequence()
            .filter { assetsEnabledUseCase.isActiveForAccount(it, account) }
            .sortedWith(comparator)
            .map {
                assetsMapper.map(currentStatus, it)
            }.toList()
    }

    /**
     * Flags are written into the existing AssetVO objects, and the same list is returned.
     */
    private suspend fun setFavorites(assets: List<AssetVO>, favoriteRics: List<String>): List<AssetVO> {
        for (asset in assets) {
            // Every asset is reassigned, so an asset removed from favorites goes back to false:
            // favorites ["A"] with assets A and B gives A true and B false.
            asset.isFavorite = favoriteRics.contains(asset.ric)
        }
        return assets
    }

    private suspend fun filterAssets(assets: List<AssetVO>, selectedAssets: SelectedAssets): StateAssetsVO {
        // Order comes from the assets list, not from the rics: rics [B, A] with assets [A, B, C]
        // gives [A, B].
        val filteredAssets: List<AssetVO> = assets.filter { selectedAssets.rics.contains(it.ric) }
        return assetsMapper.toState(filteredAssets, selectedAssets.selectedMetaGroup)
    }

    /**
     * The rics of the assets that are active and offered for account, in list order, one list per
     * asset list from upstream. FilteredAssetsCollector does the filtering and mapping.
     */
    class AssetNameFlow(
        private val upstream: Flow<List<Asset>>,
        val account: String,
        val checker: AssetAvailabilityChecker
    ) : Flow<List<String>> {
        /**
         * Every collection starts a new collection of upstream, passing this flow, which carries
         * account and checker, to the wrapping collector.
         */
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<List<String>>) =
            upstream.collect(FilteredAssetsCollector(collector, this))
    }

    /**
     * Pairs each ric list from upstream with its meta group, through AssetGroupCollector.
     */
    class IndexedNamesFlow(
        private val upstream: Flow<List<String>>,
        @JvmField val selectedMetaGroup: Int
    ) : Flow<SelectedAssets> {
        /**
         * Every collection starts a new collection of upstream, passing this flow, which carries
         * selectedMetaGroup, to the wrapping collector.
         */
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<SelectedAssets>) =
            upstream.collect(AssetGroupCollector(collector, this))
    }

    /**
     * A stateless singleton usable wherever an (Asset) -> String function that returns the ric is
     * expected.
     */
    object AssetRicSelector : (Asset) -> String {
        override fun invoke(asset: Asset): String = asset.ric
    }
}
