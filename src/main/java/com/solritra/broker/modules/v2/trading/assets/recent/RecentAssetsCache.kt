/*
 * Keeps a most-recent-first list of used assets for each account, capped at maxPerAccount, loaded
 * once from the AssetsHolder and written back to it after every change. Each change is also pushed
 * as the whole map into a conflated broadcast channel, so observers always see the latest
 * snapshot. AccountFlow narrows that stream to one account by collecting it through
 * AssetNamesCollector. Both getAccountAssets and addAsset create and store an empty list for an
 * unknown account.
 */
package com.solritra.broker.modules.v2.trading.assets.recent

import com.solritra.broker.modules.v2.trading.assets.AssetsHolder
import com.solritra.broker.modules.v2.trading.assets.AssetsMarker
import com.solritra.broker.modules.v2.trading.assets.UsedAssetData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

class RecentAssetsCache(private val usedAssetsLoader: AssetsHolder,
                        private val maxPerAccount: Int = 5) : AssetsMarker {
    companion object

    class AccountFlow(private val upstream: Flow<Map<String, List<UsedAssetData>>>,
                      val account: String) : Flow<List<String>> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            return upstream.collect(AssetNamesCollector(collector, this))
        }
    }

    private val assetsByAccount: MutableMap<String, MutableList<UsedAssetData>> = usedAssetsLoader.getAssetsByGroup()

    // capacity -1: conflated, only the latest snapshot is kept
    private val assetsChannel: BroadcastChannel<Map<String, MutableList<UsedAssetData>>> = BroadcastChannel(Channel.CONFLATED)

    init {
        // Seeds the channel with the loaded map, so the first subscriber gets a value before any
        // asset is added.
        assetsChannel.offer(assetsByAccount)
    }

    fun observeAssets(): Flow<Map<String, MutableList<UsedAssetData>>> = assetsChannel.asFlow()
    fun filterByAccount(account: String): Flow<List<String>> = AccountFlow(observeAssets(), account)
    fun getAccountAssets(account: String) = assetsByAccount.getOrPut(account){ mutableListOf()}

    fun addAsset(account: String, assetData: UsedAssetData) {
        val assets = assetsByAccount.getOrPut(account){ mutableListOf()}
        // With maxPerAccount 5, adding an existing asset moves it to index 0 without growing the
        // list. Adding a sixth new asset makes the size 6, and removeAt(5) then drops the oldest
        // entry.
        if (assets.contains(assetData)) assets.remove(assetData)
        assets.add(0, assetData)
        if (assets.size > maxPerAccount) assets.removeAt(maxPerAccount)
        usedAssetsLoader.setAssetsByGroup(assetsByAccount)
        // Sends the same mutable map instance again, not a copy, so subscribers hold the live map.
        assetsChannel.offer(assetsByAccount)
    }
}
