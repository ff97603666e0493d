/*
 * Keeps an in-memory map from account name to used-asset lists, loaded once from an AssetsHolder.
 * After each add or remove, it writes the whole map back to the holder and offers the map on a
 * conflated broadcast channel. Collectors of assetsFlow get the latest map, and
 * AccountAssetNamesFlow adapts that stream for one account.
 */
package com.solritra.broker.modules.v2.trading.assets.repository

import com.solritra.broker.modules.v2.trading.assets.AssetsHolder
import com.solritra.broker.modules.v2.trading.assets.SelectedAssetsRepository
import com.solritra.broker.modules.v2.trading.assets.UsedAssetData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

typealias AssetsMap = MutableMap<String, MutableList<UsedAssetData>>

/*
* Эмитит сигнал, когда обновляются данные
* Производит изменение, удаление, добавление данных
* */
class SelectedAssetsRepositoryImpl(
    private val usedAssetsLoader: AssetsHolder
) : SelectedAssetsRepository {

    // Read only once, at construction. Every later change is made to this same map and written
    // back through the holder's setter.
    private val assets: AssetsMap = usedAssetsLoader.assetsByGroup
    private val assetsChannel = BroadcastChannel<AssetsMap>(Channel.CONFLATED)

    init {
        // Offered at startup so the first collector receives the loaded map without waiting for a
        // change.
        assetsChannel.offer(assets)
    }

    val assetsFlow: Flow<AssetsMap>
        get() = assetsChannel.asFlow()

    fun accountNamesFlow(account: String): Flow<List<String>> = AccountAssetNamesFlow(assetsFlow, account)

    override fun addAsset(account: String, assetData: UsedAssetData) {
        // Creates the account's list on first use and skips an asset that is already present by
        // equals, so no duplicates are stored.
        assets.getOrPut(account) { mutableListOf() }.apply {
            if (!contains(assetData)) {
                add(assetData)
            }
        }
        usedAssetsLoader.assetsByGroup = assets
        // The same mutable map object is offered every time, so collectors all hold one instance
        // whose contents change.
        assetsChannel.offer(assets)
    }

    override fun removeAsset(account: String, assetData: UsedAssetData) {
        // An unknown account or a missing asset changes nothing, but the map is still saved and
        // offered.
        assets[account]?.remove(assetData)
        usedAssetsLoader.assetsByGroup = assets
        assetsChannel.offer(assets)
    }

    /*
    * Возвращает список ассетов для группы аккаунтов
    * */
    internal class AccountAssetNamesFlow(
        private val upstream: Flow<AssetsMap>,
        val account: String
    ) : Flow<List<String>> {
        /**
         * Each collection subscribes to the upstream map flow. It passes the downstream collector
         * and this flow, which exposes the account, to AssetIdsCollector.
         */
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<List<String>>) =
            upstream.collect(AssetIdsCollector(collector, this))
    }
}
