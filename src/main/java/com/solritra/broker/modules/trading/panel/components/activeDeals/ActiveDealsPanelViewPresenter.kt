/*
 * Keeps a running count of active deals for the current account type and pushes it to the panel
 * badge. onTakeView attaches listeners for account type, trading config, asset tabs and deal
 * changes, then runs refreshDeals. refreshDeals unsubscribes, resets the count, subscribes for
 * five trading tools and reseeds the count from the "nonric" deal list. Between reseeds,
 * onDealCreated raises and onDealsLoaded lowers the count for each deal whose dealType matches
 * accountManager.currentType. onDropView detaches those listeners and clears the badge.
 */
package com.solritra.broker.modules.trading.panel.components.activeDeals

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.Error
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.trading.panel.BasePanelViewPresenter
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.deals.cache.DealsManager
import javax.inject.Inject

class ActiveDealsPanelViewPresenter() : BasePanelViewPresenter<ActiveDealsPanelView>() {

    @Inject
    lateinit var dealsManager: DealsManager
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var tabManager: AssetManager
    @Inject
    lateinit var tradingToolConfig: TradingConfigManager

    /**
     * Badge value: reseeded from the deals manager, changed by deal events, set to 0 by loadDeals
     * and floored at 0 when decremented.
     */
    private var dealsCount: Int = 0

    init {
        // Injection runs in init, so every manager is set before onTakeView uses it.
        MainApplication.appInstance.subcomponent.inject(this)
    }


    // listen to deals
    private val dealsListener = object : DealsManager.DealsLoaderListener<DealBase> {

        override fun onError(error: Throwable) {

        }

        override fun onLoadStarted() {
        }

        override fun onErrors(errors: List<Error>) {
        }

        override fun onDealUpdated(deal: DealBase) {
        }

        // Each deal in a loaded batch goes through removeDeal, so 3 matching deals lower the count
        // by 3. The ric argument is not checked.
        override fun onDealsLoaded(ric: String, deals: List<DealBase>) {
            for (deal in deals) {
                removeDeal(deal)
            }
        }

        override fun onDealCreated(deal: DealBase) {
            addDeal(deal)
        }

        override fun onDealCreateTimeout(pendingDealCount: Int) {
        }
    }



    // listen for account type changes
    private val accountListener: AccountManager.AccountTypeListener = object : AccountManager.AccountTypeListener {
        // Any account type switch reruns the whole unsubscribe, reset and resubscribe cycle.
        override fun onAccountTypeChanged(oldType: String, newType: String) {
            refreshDeals()
        }

    }

    // resubscribe to deals
    private fun refreshDeals() {
        // loadDeals runs first so the count and badge are zeroed before subscribeDeals reseeds
        // them.
        loadDeals()
        subscribeDeals()
    }

    private fun subscribeDeals() {
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.OPTION, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.DIGITAL, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.TOURNAMENT, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.CFD, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, Config.TradingTool.EDS, "nonric")
        // After registration, the count is read from the manager's current "nonric" list instead
        // of staying at the zero loadDeals set.
        updateDealsCount()
    }


    // listen for settings changes
    private val configListener: TradingConfigManager.TradingConfigListener = object : TradingConfigManager.TradingConfigListener {
        override fun onConfigReady() {
            super.onConfigReady()
        }

        override fun onConfigChanged() {
            // Only the asset of tab index 0 is checked. If its tool is now disabled, loadDeals
            // unsubscribes all five tools and hides the badge, and nothing here subscribes again.
            // An asset of any other type does nothing.
            val asset = tabManager.getSelectedAsset(0)
            if (asset is AssetBin) {
                if (!tradingToolConfig.isToolEnabled(Config.TradingTool.OPTION)) {
                    loadDeals()
                }
            } else if (asset is AssetDigital) {
                if (!tradingToolConfig.isToolEnabled(Config.TradingTool.DIGITAL)) {
                    loadDeals()
                }
            } else if (asset is AssetTournament) {
                if (!tradingToolConfig.isToolEnabled(Config.TradingTool.TOURNAMENT)) {
                    loadDeals()
                }
            } else if (asset is AssetCfd) {
                if (!tradingToolConfig.isToolEnabled(Config.TradingTool.CFD)) {
                    loadDeals()
                }
            } else if (asset is AssetEds) {
                if (!tradingToolConfig.isToolEnabled(Config.TradingTool.EDS)) {
                    loadDeals()
                }
            }
        }

    }

    // unsubscribe from deals and reset the counter
    private fun loadDeals() {
        dealsCount = 0
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.OPTION)
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.DIGITAL)
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.TOURNAMENT)
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.CFD)
        dealsManager.removeDealsLoaderListener(dealsListener, Config.TradingTool.EDS)
        updateBadge(0)
    }

    private fun updateDealsCount() {
        // Uses the list size as it is, without the account-type filter that addDeal and removeDeal
        // apply.
        dealsCount = dealsManager.getDealsForRic("nonric").size
        updateBadge(dealsCount)
    }

    override fun onDropView() {
        super.onDropView()
        tabManager.removeAssetListener(tabListener)
        accountManager.removeAccountTypeListener(accountListener)
        tradingToolConfig.removeListener(configListener)
        // Before the view goes away, this zeroes the count, hides the badge and unsubscribes from
        // all five tools.
        loadDeals()
        dealsManager.removeDealsChangedListener(::updateDealsCount)
    }


    // count a new deal of the current account type
    private fun addDeal(deal: DealBase) {
        val dealType = deal.dealType
        // Deals of another account type leave the count and badge unchanged.
        if (dealType == accountManager.currentType) {
            dealsCount++
            updateBadge(dealsCount)
        }
    }

    // listen for tab asset changes
    private val tabListener: AssetManager.AssetListener = object : AssetManager.AssetListener {
        override fun onAssetUpdated(index: Int, asset: Asset) {
            updateDealsCount()
        }

        override fun onAssetSwitched(index: Int, asset: Asset?, newAsset: Asset) {
            updateDealsCount()
        }

        override fun onAssetRefreshed(index: Int, asset: Asset) {
            updateDealsCount()
        }

        override fun onAssetsLoaded() {

        }

    }


    override fun onTakeView(view: ActiveDealsPanelView) {
        super.onTakeView(view)
        accountManager.addAccountTypeListener(accountListener)
        tradingToolConfig.addListener(configListener)
        tabManager.addAssetListener(tabListener)
        dealsManager.addDealsChangedListener(::updateDealsCount)
        // Runs after the listeners are attached, so the first badge value reflects the deals
        // manager's state when the view is taken.
        refreshDeals()
    }

    // update UI
    private fun updateBadge(count: Int) {
        // Zero or less hides the badge. When no view is attached, getView() is null and both
        // branches do nothing.
        if (count > 0) {
            getView()?.setDealsCount(count)
        } else {
            getView()?.hideBadge()
        }
    }

    // decrease the counter for a deal of the current account type
    private fun removeDeal(deal: DealBase) {
        val dealType = deal.dealType
        if (dealType == accountManager.currentType) {
            dealsCount--
            if (dealsCount < 0) {
                dealsCount = 0
            }
            updateBadge(dealsCount)
        }
    }
}
