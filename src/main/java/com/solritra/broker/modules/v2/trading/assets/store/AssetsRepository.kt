/*
 * Holds assets grouped by trading tool and publishes them through conflated broadcast channels.
 * loadAssets rebuilds the groups from the API response and then tops up the OPTION and TOURNAMENT
 * lists from the statuses loader. Socket asset_changed pushes go through updateAssets, which adds,
 * updates or removes single assets. Every rebuild or push re-sends the grouped map on
 * toolsChannel, and per-asset changes also go to the updated or removed channel.
 */
package com.solritra.broker.modules.v2.trading.assets.store

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config.TradingTool
import com.solritra.broker.data.types.Config.TradingTool.Companion.OPTION
import com.solritra.broker.data.types.Config.TradingTool.Companion.TOURNAMENT
import com.solritra.broker.data.types.v3.asset.AssetNetwork
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.h.assets.AssetsStatusRepository
import com.solritra.broker.status.StatusManager
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.ui.awaitResponse
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.FlowCollector

/*
* Keeps the assets grouped by trading tool, loads them from the API
* and applies changes pushed through the socket.
*/


class AssetsRepository(
    phoenixSocketConnector: PhoenixService,
    private val apiService: ApiService,
    private val authErrorHandler: ErrorHandler,
    private val statusesRepository: StatusManager,
    private val networkMapper: AssetNetworkMapper,
    private val assetsStatusesLoader: AssetsStatusRepository
) {

    private val assetsByTool = linkedMapOf<TradingTool, MutableList<Asset>>()
    /**
     * Conflated: a collector that falls behind receives only the latest value, and a new
     * subscriber starts with the most recent one.
     */
    private val toolsChannel = BroadcastChannel<Map<TradingTool, List<Asset>>>(Channel.CONFLATED)
    private val updatedAssetsChannel = BroadcastChannel<Asset>(Channel.CONFLATED)
    private val removedAssetsChannel = BroadcastChannel<Asset>(Channel.CONFLATED)

    private val assetChangedListener =
        object : ActionListener<AssetNetwork>("asset_changed", TopicType.BIN) {
            override fun onAction(rawAsset: AssetNetwork) {
                // Pushes are dropped while there is no current status; the listener is registered
                // in init, so pushes can arrive before loadAssets, which clears what they added.
                val status = statusesRepository.getCurrentStatus() ?: return
                updateAssets(rawAsset, networkMapper.mapAssets(rawAsset, status))
            }
        }

    init {
        phoenixSocketConnector.registerListener(assetChangedListener)
    }

    /**
     * Runs after mergeNetworkAssets, so the collectors skip rics the API already supplied and only
     * add assets missing from the response.
     */
    private fun initAssetLists() {
        assetsByTool.getOrPut(OPTION) { ArrayList() }.let { assetsList ->
            collectBins(assetsList)
        }
        assetsByTool.getOrPut(TOURNAMENT) { ArrayList() }.let { assetsList ->
            collectTournaments(assetsList)
        }
    }

    fun toolsFlow(): Flow<Map<TradingTool, List<Asset>>> {
        return toolsChannel.asFlow()
    }

    fun assetListFlow(): Flow<List<Asset>> {
        return AssetListFlow(toolsFlow())
    }

    /**
     * Appends without checking for an existing ric, since loadAssets clears assetsByTool first; a
     * null status leaves every group empty.
     */
    private fun mergeNetworkAssets(list: List<AssetNetwork>) {
        val status = statusesRepository.getCurrentStatus() ?: return
        val toolAssetsSequence = list.asSequence()
            .map { networkMapper.mapAssets(it, status) }
            .flatMap(MapEntriesFunction)
            .filter(NonNullValueFilter)

        toolAssetsSequence.forEach { (tool, asset) ->
            assetsByTool.getOrPut(tool) { mutableListOf() }.add(asset!!)
        }
    }

    fun updatedAssetsFlow(): Flow<Asset> {
        return updatedAssetsChannel.asFlow()
    }

    /**
     * For each statuses entry whose key matches no ric in list, adds the first tournament asset
     * whose status compares greater than the current one; entries without such an asset add
     * nothing.
     */
    private fun collectTournaments(list: MutableList<Asset>) {
        val status = statusesRepository.getCurrentStatus()
        val statuses = assetsStatusesLoader.statuses
        if (status == null) return
        statuses.asSequence()
            .filter { entry -> list.none { it.ric == entry.key } }
            .mapNotNull { entry ->
                entry.value.assetsTournament.values.firstOrNull { it.status > status }
            }
            .forEach { list.add(it) }
    }

    fun removedAssetsFlow(): Flow<Asset> {
        return removedAssetsChannel.asFlow()
    }

    /**
     * Same selection as collectTournaments, but picks from assetsBinary for the OPTION list.
     */
    private fun collectBins(list: MutableList<Asset>) {
        val status = statusesRepository.getCurrentStatus()
        val statuses = assetsStatusesLoader.statuses
        if (status == null) return
        statuses.asSequence()
            .filter { entry -> list.none { it.ric == entry.key } }
            .mapNotNull { entry ->
                entry.value.assetsBinary.values.firstOrNull { it.status > status }
            }
            .forEach { list.add(it) }
    }

    /**
     * Statuses load first because initAssetLists reads them, and the map is cleared before merging
     * so stale assets go. The map is published only after both fills. ErrorsException is passed
     * through authErrorHandler and its result is thrown, while other exceptions propagate
     * unchanged.
     */
    suspend fun loadAssets() {
        try {
            assetsStatusesLoader.loadAssets()
            assetsByTool.clear()
            val assetsResponse = awaitResponse(apiService.assetsFresh)
            val assets = (assetsResponse.data).assets
            mergeNetworkAssets(assets)
            initAssetLists()
            toolsChannel.offer(assetsByTool)
        } catch (e: ErrorsException) {
            throw authErrorHandler.handleError(e)
        }

    }


    /**
     * Because mapAssets yields every tool key, a null value removes the asset from that tool. For
     * example, a push for ric X with an option section but no cfd adds or updates X under OPTION
     * and TOURNAMENT, emitting it on updatedAssetsChannel. The same push removes a saved CFD X and
     * emits that saved asset on removedAssetsChannel.
     */
    private fun updateAssets(assetNetwork: AssetNetwork, map: Map<TradingTool, Asset?>) {
        map.forEach { (tool, asset) ->
            val savedAssetsList = assetsByTool.getOrPut(tool) { mutableListOf() }
            val savedAsset = savedAssetsList.firstOrNull { it.ric == assetNetwork.ric }
            if (asset == null) {
                if (savedAsset != null) {
                    savedAssetsList.remove(savedAsset)
                    removedAssetsChannel.offer(savedAsset)
                }
            } else {
                if (savedAsset == null) {
                    savedAssetsList.add(asset)
                } else {
                    // The saved instance stays in the list and takes the new data via update; the
                    // newly mapped asset is what gets emitted.
                    savedAsset.update(asset)
                }
                updatedAssetsChannel.offer(asset)
            }
        }
        toolsChannel.offer(assetsByTool)
    }

    /**
     * The OPTION list of each grouped map from upstream, empty when the map has none; the mapping
     * is done by OptionsMapCollector.
     */
    class AssetListFlow(private val upstream: Flow<Map<TradingTool, List<Asset>>>) : Flow<List<Asset>> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<List<Asset>>) =
            upstream.collect(OptionsMapCollector(collector, this))
    }
}
