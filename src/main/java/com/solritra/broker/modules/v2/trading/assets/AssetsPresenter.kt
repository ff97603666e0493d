/*
 * Drives the asset picker. When a view is delivered, it starts collecting meta groups, the asset
 * list and the user status, and records the already selected asset as recent. Asset lists are
 * routed by the selected meta group: groups 1 and 2 show empty-state messages, and group 2 can
 * keep its earlier list. Public actions take a ric and resolve it to an Asset through the tool
 * that matches the account type. They then update the recent or favourite groups or the selection,
 * and send an analytics event.
 */
package com.solritra.broker.modules.v2.trading.assets

import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.modules.v2.trading.assets.filter.AssetListProvider
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetGroupsProvider
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.commands.FullscreenScreen
import com.solritra.broker.menu.registry.MenuItemRegistry
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class AssetsPresenter(
    dispatchersProvider: DispatcherProvider,
    coroutineScope: CoroutineScope,
    private val tabManager: AssetManager,
    private val appAnalytics: AppAnalytics,
    private val tradingAnalytics: TradingAnalytics,
    private val accountTypeManager: AccountManager,
    private val assetsInteractor: AssetListProvider,
    private val assetsMetaGroupUseCase: AssetGroupsProvider,
    private val userStatusUseCase: AssetStatusProvider,
    private val fullScreenController: FullscreenNavigator
) : BaseAsyncPresenter<AssetsView>(
    dispatchersProvider, coroutineScope
) {
    /**
     * Holds the previous emission from observeAssets. handleStateUpdate compares against it, and
     * onDropView clears it so a restart never reuses an old list.
     */
    private var lastState: StateAssetsVO? = null

    override fun onDropView() {
        lastState = null
        super.onDropView()
    }

    /**
     * The three collectors are scheduled first and the default asset is recorded last. Each
     * collector passes the account type it reads when its block starts.
     */
    override fun deliver(view: AssetsView) {
        super.deliver(view)
        loadAssetMetaGroups(view)
        loadAssets()
        loadUserStatus()
        selectDefaultAsset()
    }

    private fun selectDefaultAsset() {
        // When getSelectedAsset(0) returns null, nothing is added as recent.
        tabManager.getSelectedAsset(0)?.let {
            assetsMetaGroupUseCase.addRecentAsset(accountTypeManager.currentType, it)
        }
    }

    /**
     * Sends updates to the view passed in at delivery, while the other collectors read the
     * nullable view property on each emission.
     */
    private fun loadAssetMetaGroups(view: AssetsView) {
        dispatchToSchedule {
            assetsMetaGroupUseCase.observeGroups(accountTypeManager.currentType).collect {
                view.setAssetMetaGroups(it)
            }
        }
    }

    private fun loadUserStatus() {
        dispatchToSchedule {
            userStatusUseCase.statusFlow.collect {
                view?.setUserStatus(it)
            }
        }
    }

    private fun loadAssets() {
        dispatchToSchedule {
            assetsInteractor.observeAssets(accountTypeManager.currentType).collect { state ->
                when (state.selectedMetaGroup) {
                    // An empty list shows the no-recent state in group 1 and no-favourites in group 2.
                    1 -> {
                        renderAssets(state)
                    }
                    2 -> {
                        handleStateUpdate(state)
                    }
                    else -> view?.setAssets(state.assets)
                }

                // Stored after rendering, so handleStateUpdate compares against the emission
                // before this one. Every group updates it, so switching into group 2 from another
                // group shows the new list.
                lastState = state
            }
        }
    }


    /**
     * Group 1 path: a non-empty list is shown, and an empty one shows the no-recent message.
     */
    private fun renderAssets(state: StateAssetsVO) {
        if (state.assets.isNotEmpty()) {
            view?.setAssets(state.assets)
        } else {
            view?.showNoRecentAssets()
        }
    }

    private fun handleStateUpdate(state: StateAssetsVO) {
        // While the meta group stays the same, the previously shown list is kept
        val previousState = lastState
        // Example: a first group 2 emission with [A] shows [A]. A later group 2 emission with [A,
        // B] is replaced by [A], because lastState still holds group 2.
        if (previousState != null && previousState.selectedMetaGroup == state.selectedMetaGroup) {
            // This changes the emitted state itself, so the stored lastState also keeps the
            // earlier list. Later group 2 emissions show that first list until the group changes
            // or onDropView runs.
            state.assets = previousState.assets
        }

        // An empty list here, including one carried over from the previous state, shows the
        // no-favourites message.
        if (state.assets.isNotEmpty()) {
            view?.setAssets(state.assets)
        } else {
            view?.showNoFavoriteAssets()
        }
    }

    fun openAssetSelector() {
        fullScreenController.showScreen(FullscreenScreen(MenuItemRegistry.status))
        appAnalytics.trackStatusTableOpen("asset_selector")
    }

    /**
     * A ric that is not found leaves the recent group, the selection and analytics untouched.
     */
    fun selectAsset(ric: String) {
        val asset = findAssetForTool(ric)
        asset?.let { item ->
            assetsMetaGroupUseCase.addRecentAsset(accountTypeManager.currentType, item)
            tabManager.setSelectedAsset(item)
            trackAssetSelected(item)
        }
    }

    private fun trackAssetSelected(item: Asset) {
        val selectedGroup = assetsMetaGroupUseCase.getMetaGroup()
        tradingAnalytics.trackAssetSelected(item.name, selectedGroup)
    }

    /**
     * Nothing is stored or tracked if the ric is not found for the current tool.
     */
    fun addFavorite(ric: String) {
        val asset = findAssetForTool(ric)
        asset?.let { item ->
            assetsMetaGroupUseCase.addFavoriteAsset(accountTypeManager.currentType, item)
            trackAssetAdded(item)
        }
    }

    fun removeFavorite(ric: String) {
        val asset = findAssetForTool(ric)
        asset?.let {
            assetsMetaGroupUseCase.removeFavoriteAsset(accountTypeManager.currentType, it)
            trackAssetRemoved(item = it)
        }
    }

    /**
     * Saves the index, then reads the group back for analytics, so the tracked value is whatever
     * getMetaGroup returns after the save.
     */
    fun setSelectedIndex(index: Int) {
        assetsMetaGroupUseCase.saveMetaGroup(index)
        trackSelectionCount()
    }

    private fun trackSelectionCount() {
        val selectedMetaGroup = assetsMetaGroupUseCase.getMetaGroup()
        tradingAnalytics.trackAssetGroupSelected(selectedMetaGroup)
    }

    private fun trackAssetAdded(clickedAsset: Asset) {
        val selectedGroup = assetsMetaGroupUseCase.getMetaGroup()
        tradingAnalytics.trackAssetAddedToFavorites(clickedAsset.name, selectedGroup)
    }

    private fun trackAssetRemoved(item: Asset) {
        val selectedGroup = assetsMetaGroupUseCase.getMetaGroup()
        tradingAnalytics.trackAssetRemovedFromFavorites(item.name, selectedGroup)
    }

    /**
     * Demo and real accounts share the option tool, and tournament accounts use the tournament
     * tool. Any other account type throws IllegalStateException, so selectAsset, addFavorite and
     * removeFavorite all fail for such accounts.
     */
    private fun findAssetForTool(ric: String): Asset? {
        val resolvedTool: Config.TradingTool = when {
            accountTypeManager.isDemo() || accountTypeManager.isReal() -> {
                Config.TradingTool.OPTION
            }
            accountTypeManager.isTournament() -> Config.TradingTool.TOURNAMENT
            else -> throw IllegalStateException("Incorrect account type.")
        }

        return tabManager.findAsset(resolvedTool, ric)
    }
}
