/*
 * Builds a per-RIC cache of binary and tournament asset variants for every status ranked above the
 * user's current one. loadAssets clears the cache and matches the profile's status group against
 * the loaded statuses. It then fetches each higher status's assets concurrently and merges the
 * results into statusesByRic once every request finishes. getAssetBin and statuses read that map,
 * so they see partial or empty data until a load completes.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.rest.api.response.AssetsResponse
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Status
import com.solritra.broker.data.types.v3.asset.AssetNetwork
import com.solritra.broker.status.StatusesLoader
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.ui.awaitResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class AssetsStatusRepository(
    private val apiService: ApiService,
    private val authManager: ProfileManager,
    private val statusesLoader: StatusesLoader
) {
    data class StatusesAssets(
        val assetsBinary: MutableMap<Status, AssetBin> = mutableMapOf(),
        val assetsTournament: MutableMap<Status, AssetTournament> = mutableMapOf()
    )

    /**
     * Keyed by RIC; each entry holds one binary and one tournament asset per status, and storing
     * the same status again replaces them.
     */
    private val statusesByRic: MutableMap<String, StatusesAssets> = mutableMapOf()

    private data class AssetsStatusNetwork(
        val status: Status,
        val assets: List<AssetNetwork>
    )

    val statuses get() = statusesByRic

    suspend fun loadAssets() = coroutineScope {
        statusesByRic.clear()

        val statusesList = statusesLoader.loadStatuses()
        // If there is no profile, or its status group matches no loaded status, the method returns
        // with the cache left empty.
        val currentAuthStatus = statusesList.find { it.name == authManager.profile?.statusGroup }
            ?: return@coroutineScope

        // Only statuses that compare greater than the user's current one are loaded
        statusesList
            .asSequence()
            .filter { it > currentAuthStatus }
            .map { status -> fetchStatusAssets(this, status) }
            .toList()
            .awaitAll()
            .forEach(::storeAssets)
    }

    fun getAssetBin(ric: String, statusGroup: String): AssetBin? {
        return statusesByRic[ric]
            ?.assetsBinary
            ?.values
            ?.find { it.status.name == statusGroup }
    }

    /**
     * The fetch runs as a child of loadAssets' coroutineScope, so one failed request cancels the
     * sibling fetches and its exception propagates out of loadAssets.
     */
    private fun fetchStatusAssets(coroutineScope: CoroutineScope, status: Status) =
        coroutineScope.async {
            val response: AssetsResponse = apiService.getAssets(status.name).awaitResponse()
            AssetsStatusNetwork(status, response.data.assets)
        }

    private fun storeAssets(statusAssets: AssetsStatusNetwork) {
        statusAssets.assets.forEach { assetNetwork ->
            val assetInfo = assetNetwork.option ?: return@forEach
            statusesByRic
                .getOrPut(assetNetwork.ric) { StatusesAssets() }
                .also {
                    it.assetsBinary[statusAssets.status] = AssetMapper.toAssetBin(assetNetwork, assetInfo, statusAssets.status)
                    it.assetsTournament[statusAssets.status] = AssetMapper.toAssetTournament(assetNetwork, assetInfo, statusAssets.status)
                }
        }
    }
}
