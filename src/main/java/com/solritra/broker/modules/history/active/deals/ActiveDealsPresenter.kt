/*
 * Keeps the active-deals screen in step with the deals manager while a view is attached.
 * onTakeView registers listeners with the account, asset and deals managers and loads every
 * "nonric" deal into the activeDealsProcessor, and onDropView removes those listeners. Created,
 * loaded and updated deals are checked against the current account type before they change the
 * processor's list and the view. Each deal also gets an income listener chosen by its subtype,
 * which writes the new figure into the processor and in most cases tells the view to redraw.
 */
package com.solritra.broker.modules.history.active.deals

import android.os.Bundle
import android.widget.Filter
import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.Config.TradingTool
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.data.types.DealTournament
import com.solritra.broker.data.types.Error
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.notifications.PushNotificationsManager2
import com.solritra.broker.modules.trading.DealDispatcher
import com.solritra.broker.modules.trading.FilterPreferences
import com.solritra.broker.modules.trading.FragmentVisibilityManager
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.PushScenarioScheduler
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.deals.cache.DealsManager
import java.security.InvalidParameterException
import javax.inject.Inject

class ActiveDealsPresenter : nucleus.presenter.Presenter<ActiveDealsFragment>() {

    @Inject
    lateinit var dealsManager: DealsManager
    @Inject
    lateinit var tabManager: AssetManager
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var activeDealsPreferencesHelper: FilterPreferences
    @Inject
    lateinit var leftPanelController: FragmentVisibilityManager
    @Inject
    lateinit var dealsScrollerUsecase: DealDispatcher
    @Inject
    lateinit var pushSettingsManager: PushScenarioScheduler
    @Inject
    lateinit var activeDealsProcessor: ActiveDealsManager
    @Inject
    lateinit var tradingToolConfig: TradingConfigManager
    @Inject
    lateinit var timeLoader: ServerTimeRequest
    @Inject
    lateinit var tradingAnalytics: TradingAnalytics
    @Inject
    lateinit var moneyFormatter: CurrencyFormatter
    @Inject
    lateinit var pushCategoriesUseCase: PushNotificationsManager2

    /**
     * Whenever the processor publishes a new deal list, the list is passed to the view; the ?.
     * skips the call while no view is attached.
     */
    private val dealsListListener: (List<ActiveDeal>) -> Unit = { deals -> getView()?.showDealList(deals) }
    /**
     * When the processor reports that all deals have finished, the view empties its list.
     */
    private val refreshListener: () -> Unit = { getView()?.clearDeals() }
    /**
     * The same object is registered for five trading tools in onTakeView. Only the loaded, updated
     * and created callbacks act; the other four do nothing.
     */
    private val dealsListener: DealsManager.DealsLoaderListener<DealBase> = object : DealsManager.DealsLoaderListener<DealBase> {
        override fun onLoadStarted() {
            // NOP
        }

        override fun onDealCreateTimeout(pendingDealCount: Int) {
            // no-op
        }

        override fun onError(throwable: Throwable) {
            // no-op
        }

        override fun onErrors(errors: List<Error>) {
            // no-op
        }

        override fun onDealsLoaded(ric: String, deals: List<DealBase>) {
            // Each delivered deal whose type matches the current account is removed from the
            // processor and reported to the view as removed. Deals of other account types are
            // ignored.
            deals.asSequence().filter { it.isCurrentAccountDeal() }.forEach {
                activeDealsProcessor.removeDeal(it)
                getView()?.onDealRemoved(it)
            }
        }

        override fun onDealUpdated(deal: DealBase) {
            // Only CFD updates replace the stored deal; updates for any other subtype are dropped.
            if (deal is DealCfd) {
                activeDealsProcessor.replaceCfdDeal(deal)
            }
        }

        override fun onDealCreated(deal: DealBase) {
            deal.handleDeal()
        }

        // A deal of another account type is ignored. For a matching deal, the income listeners are
        // attached first, then the deal is added to the processor, and then the view is told.
        private fun DealBase.handleDeal() {
            if (isCurrentAccountDeal()) {
                subscribeDealUpdates(this)
                activeDealsProcessor.addDeal(this)
                getView()?.onDealAdded(this)
            }
        }
    }

    /**
     * Shared by binary, tournament and digital deals, as subscribeDealUpdates shows. The expected
     * income is stored as the deal's win, and the view recomputes income.
     */
    private val binaryDealListener: DealsManager.ExpectedIncomeDealListener = object : DealsManager.ExpectedIncomeDealListener {
        override fun onExpectedIncomeDealChanged(id: String, expectedIncome: Long) {
            activeDealsProcessor.setDealWin(id, expectedIncome)
            getView()?.updateIncome()
        }
    }
    private val cfdDealListener: DealsManager.ExpectedIncomeDealListener = object : DealsManager.ExpectedIncomeDealListener {
        // Every expected-income change for a CFD deal also makes the view refresh the profit of the
        // deal with that id.
        override fun onExpectedIncomeDealChanged(id: String, expectedIncome: Long) {
            activeDealsProcessor.setCfdRevenue(id, expectedIncome)
            getView()?.refreshCfdProfit(id)
        }

    }
    /**
     * EDS deals store the expected income as revenue, and the view then recomputes income.
     */
    private val edsDealListener: DealsManager.ExpectedIncomeDealListener = object : DealsManager.ExpectedIncomeDealListener {
        override fun onExpectedIncomeDealChanged(id: String, expectedIncome: Long) {
            activeDealsProcessor.setEdsRevenue(id, expectedIncome)
            getView()?.updateIncome()
        }
    }
    /**
     * Unlike the other income listeners, this one only stores the close income and does not touch
     * the view.
     */
    private val digitalDealListener: DealsManager.CloseIncomeDealListener = object : DealsManager.CloseIncomeDealListener {
        override fun onCloseIncomeChanged(id: String, closeIncome: Long) {
            activeDealsProcessor.setDigitalCloseIncome(id, closeIncome)
        }
    }

    /**
     * Any account type change rebuilds the whole list through reloadDeals.
     */
    private val accountListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(oldType: String, newType: String) {
            reloadDeals()
        }
    }

    private val tabListener = object : AssetManager.AssetListener {
        override fun onAssetSwitched(index: Int, oldAsset: Asset?, newAsset: Asset) {
            // The asset subtype is turned into the filter token that is saved. CFD assets use
            // their own tool's value, so different CFD tools give different tokens. An
            // unrecognised subtype throws InvalidParameterException out of the callback before
            // anything is saved.
            val token: String = when (newAsset) {
                is AssetBin -> "trading"
                is AssetDigital -> "strike"
                is AssetTournament -> "tournament"
                is AssetCfd -> newAsset.tradingTool.value
                is AssetEds -> "eds"
                else -> throw InvalidParameterException("Unknown asset type")
            }
            saveSelectedTool(token)
            getView()?.syncFilterSelection()
        }

        override fun onAssetUpdated(index: Int, asset: Asset) {

        }

        override fun onAssetRefreshed(index: Int, asset: Asset) {

        }

        override fun onAssetsLoaded() {

        }

    }

    override fun onCreate(savedState: Bundle?) {
        // The dependencies must be injected here, before the view is taken. Any lateinit field
        // read earlier throws UninitializedPropertyAccessException.
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    override fun onTakeView(mvpView: ActiveDealsFragment?) {
        activeDealsProcessor.startTimer()
        activeDealsProcessor.addAllDealsFinishedListener(refreshListener)
        activeDealsProcessor.addDealsChangeListener(dealsListListener)
        mvpView?.apply {
            // The push section is shown only when the "deal_closed" scenario should be sent; in
            // that case the "deals" profile categories are applied as well.
            val pushEnabled = pushSettingsManager.shouldSendScenario("deal_closed")
            if (pushEnabled) {
                pushCategoriesUseCase.applyProfileCategories("deals")
            }
            setPushNotificationsVisible(pushEnabled)
            setTradingTools(getAvailableTradingTools())
            // The adapter gets a lookup that resolves an item through the processor, plus the
            // filter built below.
            setupAdapter({
                activeDealsProcessor.findActiveDeal(it)
            }, createDealFilter())
        }
        accountManager.addAccountTypeListener(accountListener)
        tabManager.addAssetListener(tabListener)
        // Every tool registers under the "nonric" key. onDropView removes these listeners by
        // listener and tool only.
        dealsManager.addDealsLoaderListener(dealsListener, TradingTool.OPTION, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, TradingTool.DIGITAL, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, TradingTool.TOURNAMENT, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, TradingTool.CFD, "nonric")
        dealsManager.addDealsLoaderListener(dealsListener, TradingTool.EDS, "nonric")
        mvpView?.syncFilterSelection()
        // Fills the processor and the view after all listeners are registered.
        reloadDeals()
        leftPanelController.showFragment("ActiveDeals")
        tradingAnalytics.trackActiveDealsOpened()
    }

    /**
     * Undoes onTakeView. The income listeners were added per deal id in subscribeDealUpdates, but
     * they are removed here by listener object only. super.onDropView runs last.
     */
    override fun onDropView() {
        activeDealsProcessor.stopTimer()
        accountManager.removeAccountTypeListener(accountListener)
        tabManager.removeAssetListener(tabListener)
        dealsManager.removeDealsLoaderListener(dealsListener, TradingTool.OPTION)
        dealsManager.removeDealsLoaderListener(dealsListener, TradingTool.DIGITAL)
        dealsManager.removeDealsLoaderListener(dealsListener, TradingTool.TOURNAMENT)
        dealsManager.removeDealsLoaderListener(dealsListener, TradingTool.CFD)
        dealsManager.removeDealsLoaderListener(dealsListener, TradingTool.EDS)
        dealsManager.removeExpectedIncomeDealListener(binaryDealListener)
        dealsManager.removeExpectedIncomeDealListener(cfdDealListener)
        dealsManager.removeExpectedIncomeDealListener(edsDealListener)
        dealsManager.removeCloseIncomeDealListener(digitalDealListener)
        activeDealsProcessor.removeAllDealsFinishedListener(refreshListener)
        activeDealsProcessor.removeDealsChangeListener(dealsListListener)
        leftPanelController.hideFragment("ActiveDeals")
        super.onDropView()
    }

    fun getSavedTradingTool() = activeDealsPreferencesHelper.getFilter()

    /**
     * Persists the filter token; null is passed through as is.
     */
    fun saveSelectedTool(tool: String?) = activeDealsPreferencesHelper.saveFilter(tool)

    fun activateLeftPanel() {
        leftPanelController.dismissFragment("ActiveDeals")
    }

    fun subscribeDealsPush() {
        pushCategoriesUseCase.applyCategory("deals", "deals")
    }

    private fun createDealFilter(): Filter {
        // Under android.widget.Filter, performFiltering runs on a worker thread and publishResults
        // on the UI thread. So processor.filterDeals is called off the main thread, and its result
        // is handed back to the processor on the main thread.
        return object : Filter() {

            override fun performFiltering(filteredName: CharSequence): FilterResults {
                return FilterResults().apply {
                    values = activeDealsProcessor.filterDeals(filteredName.toString())
                }
            }

            override fun publishResults(name: CharSequence, results: FilterResults) {
                // Unchecked cast: the values must be the list that filterDeals produced, and its
                // entries may be null.
                val deals = (results.values as List<ActiveDeal?>)
                activeDealsProcessor.setFilteredDeals(deals)
            }
        }
    }


    private fun getAvailableTradingTools(): List<TradingTool> {
        // A tournament account offers only TOURNAMENT. Otherwise the result is every tool in
        // tradingToolValues except TOURNAMENT that the config enables, kept in that order. For
        // example, if only OPTION and CFD are enabled, the result is [OPTION, CFD].
        return if (accountManager.isTournament()) {
            listOf(TradingTool.TOURNAMENT)
        } else {
            TradingTool.tradingToolValues.filter { tool -> tool != TradingTool.TOURNAMENT && tradingToolConfig.isToolEnabled(tool) }
        }
    }

    fun getCountByTool(tradingToolName: String): Long {
        // Returns the deals manager's total investment for the named tool.
        return dealsManager.getTotalInvestmentByTool(tradingToolName)
    }

    fun getAmountByTool(tradingToolName: String): Long {
        // Returns the deals manager's total win for the named tool.
        return dealsManager.getTotalWinByTool(tradingToolName)
    }

    fun closeDeal(deal: DealBase) {
        // CFD and EDS close requests are sent at once. A digital deal is closed only if
        // isDealClose holds at the current server time. Binary, tournament and any other subtypes
        // are not handled here, so nothing is sent for them.
        when (deal) {
            is DealCfd -> dealsManager.sendCfdDealClose(deal)
            is DealDigital -> if(deal.isDealClose(timeLoader.getServerTimeMillis())) {
                dealsManager.sendDigitalDealClose(deal)
            }
            is DealEds -> dealsManager.sendEdsDealClose(deal)
        }
    }

    fun updateCfdDeal(deal: DealCfd, takeProfit: Int, stopLoss: Int) {
        dealsManager.sendCfdDealUpdate(deal, takeProfit, stopLoss)
    }

    fun scrollToDeal(deal: DealBase) {
        // Dispatches the deal first, then closes this fragment.
        dealsScrollerUsecase.dispatchDeal(deal)
        getView()?.closeFragment()
    }

    fun formatMoney(num: Long): String {
        return moneyFormatter.formatAccount(num)
    }

    private fun subscribeDealUpdates(deal: DealBase) {
        // Digital deals get two listeners, for expected income and close income. Every other
        // listed subtype gets one, and unlisted subtypes get none.
        when (deal) {
            is DealBin, is DealTournament -> dealsManager.addExpectedIncomeDealListener(deal.id, binaryDealListener)
            is DealDigital -> {
                dealsManager.addExpectedIncomeDealListener(deal.id, binaryDealListener)
                dealsManager.addCloseIncomeDealListener(deal.id, digitalDealListener)
            }
            is DealCfd -> dealsManager.addExpectedIncomeDealListener(deal.id, cfdDealListener)
            is DealEds -> dealsManager.addExpectedIncomeDealListener(deal.id, edsDealListener)
        }
    }

    private fun reloadDeals() {
        // Unlike the created and loaded paths, this takes every "nonric" deal with no account-type
        // check. It subscribes each deal, replaces the processor's list, and passes the same list
        // to the view.
        val dealsForRic = dealsManager.getDealsForRic("nonric")
        dealsForRic.forEach { subscribeDealUpdates(it) }
        activeDealsProcessor.setActiveDeals(dealsForRic)
        getView()?.showDeals(dealsForRic)
    }

    /**
     * A deal counts for the current account when its dealType equals the account manager's current
     * type.
     */
    private fun DealBase.isCurrentAccountDeal(): Boolean = dealType == accountManager.getCurrentType()
}
