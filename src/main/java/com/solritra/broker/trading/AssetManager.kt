/*
 * Tracks the selected asset and the per-tool asset groups from the repository, collecting its
 * three flows in the given scope and passing each change to registered asset listeners. Every
 * groups emission replaces the map, re-applies the selection kept by TradingToolManager and
 * signals onAssetsLoaded. An account type change moves the selection to the asset with the same
 * ric in the tournament or option group. A single-thread scheduler sends the timer flag and tick
 * to state listeners on the UI thread every second until the scope's Job completes.
 */
package com.solritra.broker.trading

import com.solritra.broker.concurrency.UiThread
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.h.assets.TradingToolManager
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AssetManager(
    private val scope: CoroutineScope,
    private val assetProvider: TradingToolManager,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
    private val tradingToolConfig: TradingConfigManager,
    private val accountTypeManager: AccountManager,
    private val assetsRepository: AssetsRepository
) {
    /**
     * Assigned on each toolsFlow emission; until the first one, findAsset, getAssetIcon and
     * hasNoEnabledAssets throw because this lateinit property is unset.
     */
    private lateinit var assetGroups: Map<Config.TradingTool, List<Asset>>
    private var selectedAsset: Asset? = null
    private var assetGroupsLoaded: Boolean = false

    /**
     * Registered in init; it reacts only when the type really differs, so a repeated report of the
     * same type leaves the selection alone.
     */
    private val accountTypeListener: AccountManager.AccountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(oldAccountType: String, currentAccountType: String) {
            if (oldAccountType != currentAccountType) {
                this@AssetManager.selectAssetForAccountType(currentAccountType)
            }
        }
    }
    /**
     * Copy-on-write lists let a listener add or remove listeners while a notification loop
     * iterates over a snapshot.
     */
    private val assetListeners = CopyOnWriteArrayList<AssetListener>()
    private val stateListeners = CopyOnWriteArrayList<StateListener>()
    private val refreshTask = RefreshTask()
    /**
     * Last result of hasNoEnabledAssets; false until that method runs, and read by
     * notifyAssetRefreshed.
     */
    private var noEnabledAssets = false

    init {
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        val refreshService = Executors.newSingleThreadScheduledExecutor()
        val interval = 1
        // Reports the timer state to the state listeners every second.
        refreshService.scheduleAtFixedRate(refreshTask, 0, interval.toLong(), TimeUnit.SECONDS)
        // The ticks stop when the scope completes.
        scope.coroutineContext[Job]?.invokeOnCompletion { refreshService.shutdown() }
        observeAssetGroups()
        observeAssetRefreshes()
        observeAssetUpdates()
    }

    private fun observeAssetUpdates() {
        scope.launch {
            assetsRepository.removedAssetsFlow().collect { asset -> notifyAssetChanged(asset) }
        }
    }

    private fun observeAssetRefreshes() {
        scope.launch {
            assetsRepository.updatedAssetsFlow().collect { asset -> notifyAssetRefreshed(asset) }
        }
    }

    private fun observeAssetGroups() {
        scope.launch {
            assetsRepository.toolsFlow().collect { groups ->
                assetGroups = groups
                assetGroupsLoaded = true
                // Order matters: listeners see the restored selection through onAssetSwitched
                // before they get onAssetsLoaded.
                this@AssetManager.restoreSelectedAsset()
                notifyListenersReady()
            }
        }
    }

    private fun notifyAssetChanged(asset: Asset) {
        // If the emitted asset is the selected one, the selection is re-read from
        // TradingToolManager first, so listeners get onAssetSwitched before onAssetUpdated.
        if (selectedAsset?.ric == asset.ric) {
            this@AssetManager.restoreSelectedAsset()
        }

        assetListeners.forEach {
            it.onAssetUpdated(0, asset)
        }
    }

    private fun notifyAssetRefreshed(asset: Asset) {
        // When the selected asset is refreshed while the last check found no enabled assets, the
        // selection is restored and listeners get onAssetSwitched instead of onAssetRefreshed;
        // otherwise only the refresh is reported.
        if (selectedAsset?.ric == asset.ric && noEnabledAssets) {
            this@AssetManager.restoreSelectedAsset()
        } else {
            assetListeners.forEach {
                it.onAssetRefreshed(0, asset)
            }
        }
    }


    /**
     * Stores the new selection, hands it to TradingToolManager, then notifies with the previous
     * value, which is null on the first call and may equal the new asset when a restore re-selects
     * it.
     */
    fun setSelectedAsset(asset: Asset) {
        val oldAsset = this.selectedAsset
        this.selectedAsset = asset
        assetProvider.selectAsset(asset)
        this.notifyAssetSwitched(oldAsset, asset)
    }

    private fun selectAssetForAccountType(accountTypeString: String) {
        val currentSelectedAsset: Asset? = getSelectedAsset(0)
        if (currentSelectedAsset != null) {
            // Example: with ric X selected and the type becoming tournament, X is looked up in the
            // TOURNAMENT group; any other type uses OPTION, and if X is absent there the selection
            // is kept.
            val selectedAsset: Asset? = if (accountTypeString == "tournament") {
                findAsset(Config.TradingTool.TOURNAMENT, currentSelectedAsset.ric)
            } else {
                findAsset(Config.TradingTool.OPTION, currentSelectedAsset.ric)
            }

            if (selectedAsset != null) {
                setSelectedAsset(selectedAsset)
            }
        }
    }

    /**
     * Does nothing before the first groups emission, which performs its own restore.
     */
    fun restoreSelectedIfLoaded() {
        if (assetGroupsLoaded) {
            this@AssetManager.restoreSelectedAsset()
        }
    }

    private fun notifyListenersReady() {
        assetListeners.forEach { listener ->
            listener.onAssetsLoaded()
        }
    }

    /**
     * If TradingToolManager has no selected asset, the current selection and listeners are left
     * untouched.
     */
    private fun restoreSelectedAsset() {
        assetProvider.getSelectedAsset()?.let {
            setSelectedAsset(it)
        }
    }

    fun addAssetListener(listener: AssetListener) {
        if (!assetListeners.contains(listener)) {
            assetListeners.add(listener)
        }
    }

    fun removeAssetListener(listener: AssetListener) {
        assetListeners.remove(listener)
    }

    fun addStateListener(listener: StateListener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener)
        }
    }

    fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    fun hasNoEnabledAssets(): Boolean {
        // True unless some enabled tool has a non-empty group holding an enabled asset.
        // With every group empty this returns true. The result is kept for notifyAssetRefreshed.
        val hasEnabled: Boolean = Config.TradingTool
            .tradingToolValues
            .asSequence()
            .filter { tradingToolConfig.isToolEnabled(it) }
            .mapNotNull { assetGroups[it] }
            .filter { it.isNotEmpty() }
            .any { it.any { asset -> this.isAssetEnabled(asset) } }

        noEnabledAssets = !hasEnabled
        return noEnabledAssets
    }

    fun isTradingToolEnabled(tradingTool: Config.TradingTool) = assetProvider.isToolEnabled(tradingTool)

    fun isAssetAvailableForAccount(asset: Asset) = asset.balanceTypeSet.contains(accountTypeManager.getCurrentType())

    fun isTimerRunning() = refreshTask.isRunning()

    fun setTimerTick(tick: Int) {
        refreshTask.setTick(tick)
    }


    /**
     * Returns null when the tool has no group or no asset in it has this ric.
     */
    fun findAsset(tradingTool: Config.TradingTool, ric: String) = assetGroups[tradingTool]?.find { it.ric == ric }

    fun getSelectedAsset(requestId: Int): Asset? = selectedAsset

    /**
     * Searches all groups in map order and returns the first matching asset's icon, or null.
     */
    fun getAssetIcon(ric: String) = assetGroups.values.asSequence().flatten().find { it.ric == ric }?.icon

    fun isAssetAllowed(asset: AssetBin, optionType: DealBin.OptionType): Boolean =
        assetsEnabledUseCase.isOptionTypeAvailable(asset, optionType)


    fun isAssetEnabled(asset: Asset) = assetsEnabledUseCase.isAssetEnabledByScheduleAndRate(asset)

    private fun notifyAssetSwitched(oldAsset: Asset?, newAsset: Asset) {
        assetListeners.forEach {
            it.onAssetSwitched(0, oldAsset, newAsset)
        }
    }

    /**
     * Starting the timer also resets the tick to 0; stopping keeps the last tick.
     */
    fun setTimerRunning(running: Boolean) {
        refreshTask.setRunning(running)
    }

    interface AssetListener {
        fun onAssetsLoaded()
        fun onAssetRefreshed(requestId: Int, asset: Asset)
        fun onAssetSwitched(requestId: Int, oldAsset: Asset?, newAsset: Asset)
        fun onAssetUpdated(requestId: Int, asset: Asset)
    }

    interface StateListener {
        fun onTimerTick(timerRunning: Boolean, tick: Int)
    }

    /**
     * Reports state only; it never advances the tick, which changes only through setTimerTick or a
     * start.
     */
    private inner class RefreshTask : TimerTask() {
        private var tick: Int = 0
        private var running: Boolean = false

        override fun run() {
            // Listeners are called on the UI thread; isRunning() and tick are read when the posted
            // runnable runs, not when the task fires.
            UiThread.runOnUiThread(Runnable {
                stateListeners.forEach {
                    it.onTimerTick(isRunning(), tick)
                }
            })
        }

        fun isRunning(): Boolean = this.running

        fun setRunning(running: Boolean) {
            if (running) {
                this.running = true
                this.tick = 0
            } else {
                this.running = false
            }
        }

        fun setTick(tick: Int) {
            this.tick = tick
        }
    }
}
