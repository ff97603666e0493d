/*
 * Keeps the EDS deals panel of ChartDealsEdsFragment in step with the selected asset, covering
 * investment total, expected income, deal count and panel visibility. deliver subscribes to asset,
 * account-type and deals events and then reads the current totals, and onDestroy removes those
 * subscriptions. Deal events count only when they match the selected asset's ric and the EDS tool.
 * A count of zero switches to an empty state with zeroed amounts. View calls use currentView()
 * with a safe call, so updates are skipped while no view is attached.
 */
package com.solritra.broker.modules.trading.eds.charts

import com.solritra.broker.MainApplication
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Config.TradingTool
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.Error
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.deals.cache.DealsManager
import javax.inject.Inject

class ChartDealsEdsPresenter : BasePresenter<ChartDealsEdsFragment>() {

    companion object;

    @Inject
    protected lateinit var tabManager: AssetManager
    @Inject
    protected lateinit var dealsManager: DealsManager
    @Inject
    protected lateinit var accountTypeManager: AccountManager
    @Inject
    protected lateinit var moneyFormatter: CurrencyFormatter

    init {
        MainApplication.appInstance.appComponent.inject(this)
    }

    /**
     * Only asset switches matter here, and the other asset events are ignored.
     */
    private val tabListener = object : AssetManager.AssetListener {

        override fun onAssetRefreshed(code: Int, newAsset: Asset) {
            // do nothing here
        }

        override fun onAssetUpdated(code: Int, newAsset: Asset) {
            // do nothing here
        }

        override fun onAssetsLoaded() {
            // do nothing here
        }

        override fun onAssetSwitched(code: Int, oldAsset: Asset?, newAsset: Asset) {
            // Moves the deals callback's EDS registration to the new asset's ric, then reloads the
            // totals and the count for that asset.
            dealsManager.removeDealsLoaderListener(dealsCallback, TradingTool.EDS)
            dealsManager.addDealsLoaderListener(dealsCallback, TradingTool.EDS, newAsset.ric)
            loadDeals()
        }
    }

    /**
     * Registered through set and removed through clear, unlike the add/remove listeners.
     */
    private val dealsListener = object : DealsManager.ExpectedIncomeListener {
        override fun onExpectedIncomeChanged(ric: String, tradingTool: TradingTool, amount: Long) {
            onDealAmountChanged(ric, tradingTool, amount)
        }
    }

    private val dealsUpdateListener = object : DealsManager.TotalInvestmentListener {
        override fun onTotalInvestmentChanged(ric: String, tradingTool: TradingTool, total: Long) {
            onDealUpdated(ric, tradingTool, total)
        }
    }

    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(oldType: String, newType: String) {
            loadDeals()
        }
    }

    private val dealsCallback = object : DealsManager.DealsLoaderListener<DealBase> {

        override fun onLoadStarted() {
            // do nothing here
        }

        // Recounts every EDS deal for the selected asset instead of adding one, and makes the
        // panel visible even if it had been hidden.
        override fun onDealCreated(deal: DealBase) {
            showDealsCount(countDeals())
        }

        override fun onDealCreateTimeout(pendingDealCount: Int) {
            // do nothing here
        }

        override fun onDealUpdated(deal: DealBase) {
            // do nothing here
        }

        // Ignores the delivered ric and list and recounts from the manager, so this can still fall
        // into the empty state.
        override fun onDealsLoaded(ric: String, deals: List<DealBase>) {
            updateDealsCount()
        }

        override fun onError(throwable: Throwable) {
            // do nothing here
        }

        override fun onErrors(errors: List<Error>) {
            // do nothing here
        }
    }

    /**
     * With no selected asset, the deals callback stays unregistered until an asset switch
     * registers it.
     */
    private fun subscribeListeners() {
        tabManager.addAssetListener(tabListener)
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        dealsManager.setExpectedIncomeListener(dealsListener)
        dealsManager.setTotalInvestmentListener(dealsUpdateListener)
        val asset = getCurrentAsset()
        if (asset != null) {
            dealsManager.addDealsLoaderListener(dealsCallback, TradingTool.EDS, asset.ric)
        }
    }

    private fun unsubscribeListeners() {
        tabManager.removeAssetListener(tabListener)
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
        dealsManager.clearExpectedIncomeListener()
        dealsManager.clearTotalInvestmentListener()
        dealsManager.removeDealsLoaderListener(dealsCallback, TradingTool.EDS)
    }

    /**
     * For example, an event for ric A with EDS passes only while A is selected, and any other tool
     * or ric, or no selection, returns false.
     */
    private fun isCurrentAsset(ric: String, tradingTool: TradingTool): Boolean {
        val asset = getCurrentAsset()
        return ric == asset?.ric && tradingTool == TradingTool.EDS
    }

    private fun onDealAmountChanged(
        ric: String,
        tradingTool: TradingTool,
        amount: Long
    ) {
        if (isCurrentAsset(ric, tradingTool)) {
            currentView()?.setIncome(moneyFormatter.formatCurrency(amount))
        }
    }

    private fun onDealUpdated(
        ric: String,
        tradingTool: TradingTool,
        total: Long
    ) {
        if (isCurrentAsset(ric, tradingTool)) {
            showDealsTotal(total)
        }
    }

    private fun getCurrentAsset(): Asset? = tabManager.getSelectedAsset(0)

    /**
     * Zeroes the income, the investment and the count, then hides the panel.
     */
    private fun showEmptyState() {
        currentView()?.setIncome(moneyFormatter.formatCurrency(0))
        currentView()?.setInvestment(moneyFormatter.formatCurrency(0))
        currentView()?.setDealsCount("0")
        currentView()?.setPanelVisible(false)
    }

    /**
     * Does nothing when no asset is selected, so the view keeps whatever it showed last.
     */
    private fun loadDeals() {
        val asset = getCurrentAsset()
        if (asset != null) {
            showDealsTotal(dealsManager.getTotalInvestmentForAsset(asset))
            updateDealsCount()
        }
    }

    /**
     * Returns 0 when no asset is selected, and updateDealsCount treats that as the empty state.
     */
    private fun countDeals(): Int {
        val asset = getCurrentAsset()
        return if (asset != null) {
            val deals = dealsManager.getDeals<DealBase>(TradingTool.EDS, asset.ric)
            deals.size
        } else 0
    }

    /**
     * For example, 3 deals show "3" with the panel visible, while 0 deals zero the amounts and the
     * count and hide the panel.
     */
    private fun updateDealsCount() {
        val dealsCount = countDeals()
        if (dealsCount != 0) {
            showDealsCount(dealsCount)
        } else {
            showEmptyState()
        }
    }

    /**
     * Subscribes before loading, so events that arrive after the first read still reach the view.
     */
    override fun deliver(view: ChartDealsEdsFragment) {
        super.deliver(view)
        subscribeListeners()
        loadDeals()
    }

    override fun onDestroy() {
        unsubscribeListeners()
        super.onDestroy()
    }

    private fun showDealsCount(dealsCount: Int) {
        currentView()?.setDealsCount(dealsCount.toString())
        currentView()?.setPanelVisible(true)
    }

    private fun showDealsTotal(totalInvestment: Long) {
        currentView()?.setInvestment(moneyFormatter.formatCurrency(totalInvestment))
    }
}
