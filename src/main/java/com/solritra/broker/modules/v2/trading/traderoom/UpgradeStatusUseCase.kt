/*
 * Decides whether the selected asset needs a higher user status than the current one and publishes
 * that as a Boolean through PopupQueue. observeUpgradeStatus posts the current answer, then
 * registers an asset listener that posts again on each switch. It returns the queue's visibility
 * flow, which unregisters that listener when it ends. getUpgradeStatusVO maps the selected asset's
 * required status for display.
 */
package com.solritra.broker.modules.v2.trading.traderoom

import com.solritra.broker.status.StatusManager
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Status
import com.solritra.broker.modules.trading.popups.PopupQueue
import com.solritra.broker.trading.AssetManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

class UpgradeStatusUseCase(
    private val tabManager: AssetManager,
    private val statusesRepository: StatusManager,
    private val popupsRepository: PopupQueue,
    private val upgradeStatusMapper: UpgradeStatusMapper
) {
    private fun createTabListener() = object : AssetManager.AssetListener {
        override fun onAssetSwitched(index: Int, lastAsset: Asset?, newAsset: Asset) {
            // Skips re-posting when the switch leaves an asset equal to the previous one.
            if (lastAsset != newAsset) {
                popupsRepository.postVisibility(isUpgradeRequired(newAsset))
            }
        }

        override fun onAssetsLoaded() {}

        override fun onAssetRefreshed(index: Int, asset: Asset) {}

        override fun onAssetUpdated(index: Int, asset: Asset) {}
    }

    fun showUpgradePopup() {
        popupsRepository.postVisibility(true)
    }

    private fun getAssetStatus(asset: Asset?) : Status? {
        return when (asset) {
            is AssetBin -> asset.status
            is AssetTournament -> asset.status
            else -> null
        }
    }

    fun observeUpgradeStatus(): Flow<Boolean> {
        // Posts before the listener is added, so the state reflects the asset already selected and
        // not only later switches; nothing is posted when index 0 has no asset.
        tabManager.getSelectedAsset(0)?.let { selectedAsset ->
            popupsRepository.postVisibility(isUpgradeRequired(selectedAsset))
        }
        val tabListener = createTabListener()
        tabManager.addAssetListener(tabListener)
        // Слушатель снимается, когда поток завершается
        return popupsRepository.visibilityFlow.onCompletion {
            tabManager.removeAssetListener(tabListener)
        }
    }

    fun getUpgradeStatusVO(): UpgradeStatusVO? {
        val selectedAsset = tabManager.getSelectedAsset(0)
        return when (selectedAsset) {
            is AssetBin -> upgradeStatusMapper.toStatusVO(selectedAsset.status)
            is AssetTournament -> upgradeStatusMapper.toStatusVO(selectedAsset.status)
            else -> null
        }
    }

    fun isUpgradeRequired(asset: Asset): Boolean {
        val userStatus = statusesRepository.getCurrentStatus()
        // Returns false when the user has no status or the asset is neither AssetBin nor
        // AssetTournament; otherwise returns true only when the user's status compares below the
        // asset's.
        return userStatus?.let { status ->
            getAssetStatus(asset)?.let {
                status < it
            }
        } ?: false
    }
}
