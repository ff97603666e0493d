/*
 * Presenter that keeps the active-deals list in step with the deal service for binary, digital and
 * CFD deals on the "nonric" channel. When a view is taken it starts ActiveDealsProcessor,
 * registers every callback and listener, builds the search filter and loads the current deals.
 * When the view is dropped it removes those registrations and stops the processor. Deal callbacks
 * pass opened and changed deals of the current account type to the processor, and per-deal income
 * and profit listeners push live values into it. An asset change rewrites the saved filter, and an
 * account-type change reloads all deals.
 */
package com.solritra.broker.modules.history.active_deals

import android.os.Bundle
import android.widget.Filter
import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.managers.AccountTypeManager
import com.solritra.broker.managers.PushSettingsManager
import com.solritra.broker.managers.TabManager
import com.solritra.broker.managers.TimeLoader
import com.solritra.broker.managers.deals.DealRequestService
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.broker.helpers.PeriodProvider
import com.solritra.broker.modules.trading.ActiveDealsPreferencesHelper
import com.solritra.broker.modules.trading.DealsScrollerUsecase
import com.solritra.broker.modules.trading.LeftPanelController
import nucleus.presenter.Presenter
import javax.inject.Inject

class ActiveDealsPresenter : Presenter<ActiveDealsFragment>() {

    /**
     * Every injected field is filled in onCreate, so nothing may read one before then: a lateinit
     * read that early throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var dealsManager: DealRequestService

    @Inject
    internal lateinit var accountManager: AccountTypeManager

    @Inject
    internal lateinit var tabManager: TabManager

    @Inject
    internal lateinit var tradingStore: TimeLoader

    @Inject
    internal lateinit var tradingToolConfig: PeriodProvider
    @Inject
    internal lateinit var activeDealsPreferencesHelper: ActiveDealsPreferencesHelper
    @Inject
    internal lateinit var dealsScrollerUsecase: DealsScrollerUsecase
    @Inject
    internal lateinit var moneyFormatter: MoneyFormatter
    @Inject
    internal lateinit var leftPanelController: LeftPanelController
    @Inject
    internal lateinit var pushSettingsManager: PushSettingsManager
    @Inject
    internal lateinit var activeDealsProcessor: ActiveDealsProcessor

    @Inject
    internal lateinit var tradingAnalytics: TradingAnalytics

    /**
     * Handles binary deals. The casts assume only DealBin objects reach this callback, since any
     * other type throws ClassCastException. Closing a binary deal does nothing here.
     */
    private val binCallback = object : DealRequestService.DealsCallback {
        override fun onFailure(t: Throwable?) {
        }

        override fun onDealOpened(deal: DealBase) {
            onBinDealOpened(deal as DealBin)
        }

        fun onBinDealOpened(deal: DealBin) {
            // A deal whose type differs from the current account type is dropped before any income
            // listener is attached, so it never reaches the processor or the view.
            if(deal.dealType == accountManager.accountType()) {
                dealsManager.observeIncome(deal.id, binIncomeListener)
                activeDealsProcessor.updateDeal(deal)
                view?.showNewDeal(deal)
            }
        }

        override fun onDealClosed(deal: DealBase) {
            onBinDealClosed(deal as DealBin)
        }

        fun onBinDealClosed(deal: DealBin) {
        }

        // The ric argument is ignored, so changes on any channel this callback is registered for
        // go through the same account-type check in processDeals.
        override fun onDealsChanged(ric: String, deals: List<DealBase>) {
            processDeals(deals)
        }

        override fun onResponse(deals: List<DealBase>?) {
            //not interested
        }

        override fun onCountChanged(count: Int) {
        }

        override fun onSynced() {
        }
    }

    /**
     * Handles CFD deals. Unlike the binary and digital callbacks, a closed CFD deal is passed to
     * the processor through updateDeal.
     */
    private val cfdCallback = object : DealRequestService.DealsCallback {
        override fun onFailure(t: Throwable?) {
        }

        override fun onDealOpened(deal: DealBase) {
            onCfdDealOpened(deal as DealCfd)
        }

        fun onCfdDealOpened(deal: DealCfd) {
            if(deal.dealType == accountManager.accountType()) {
                dealsManager.observeIncome(deal.id, cfdIncomeListener)
                activeDealsProcessor.updateDeal(deal)
                view?.showNewDeal(deal)
            }
        }

        override fun onDealClosed(deal: DealBase) {
            onCfdDealClosed(deal as DealCfd)
        }

        fun onCfdDealClosed(deal: DealCfd) {
            activeDealsProcessor.updateDeal(deal)
        }

        override fun onDealsChanged(ric: String, deals: List<DealBase>) {
            processDeals(deals)
        }

        override fun onResponse(deals: List<DealBase>?) {
            //not interested
        }

        override fun onCountChanged(count: Int) {
        }

        override fun onSynced() {
        }
    }

    private val digitalCallback = object : DealRequestService.DealsCallback {
        override fun onFailure(t: Throwable?) {
        }

        override fun onDealOpened(deal: DealBase) {
            onDigitalDealOpened(deal as DealDigital)
        }

        // Digital deals are the only ones that get a profit listener as well as an income
        // listener.
        fun onDigitalDealOpened(deal: DealDigital) {
            if (deal.dealType == accountManager.accountType()) {
                dealsManager.observeIncome(deal.id, digitalIncomeListener)
                dealsManager.observeProfit(deal.id, digitalProfitListener)
                activeDealsProcessor.updateDeal(deal)
                view?.showNewDeal(deal)
            }
        }

        override fun onDealClosed(deal: DealBase) {
            onDigitalDealClosed(deal as DealDigital)
        }

        fun onDigitalDealClosed(deal: DealDigital) {

        }

        override fun onDealsChanged(ric: String, deals: List<DealBase>) {
            processDeals(deals)
        }

        override fun onResponse(deals: List<DealBase>?) {
            //not interested
        }

        override fun onCountChanged(count: Int) {

        }

        override fun onSynced() {
        }
    }

    private val accountTypeListener = object : AccountTypeManager.AccountTypeListener {
        // Both type arguments are ignored: any switch reloads the full deal list, so observers and
        // processor state follow the new account.
        override fun onAccountTypeChanged(oldType: String?, newType: String) {
           loadDeals()
        }
    }

    private val assetListener = object : TabManager.AssetListener {
        override fun onAssetsLoaded() {
        }

        override fun onAssetAdded(index: Int, asset: Asset) {
        }

        override fun onAssetRemoved(index: Int, asset: Asset) {
        }

        // Maps the new asset to a filter key and stores it. AssetBin gives "trading", AssetDigital
        // gives "strike", AssetCfd gives its trading tool value, and any other asset saves null.
        // The view then re-reads the selection.
        override fun onAssetChanged(index: Int, oldAsset: Asset?, newAsset: Asset) {
            val filter = when (newAsset) {
                is AssetBin -> "trading"
                is AssetDigital -> "strike"
                is AssetCfd -> newAsset.tradingTool.value
                else -> null
            }
            saveFilter(filter)
            view?.updateFilterSelection()
        }

        override fun onAssetSelected(asset: Asset) {
        }
    }

    /**
     * CFD income updates select the deal row by uuid, while the binary and digital listeners call
     * updateIncome.
     */
    private val cfdIncomeListener = object : DealRequestService.ExpectedIncomeListener {
        override fun onExpectedIncomeChangedDeal(uuid: String, expectedIncome: Long) {
            activeDealsProcessor.updateCfdIncome(uuid, expectedIncome)
            view?.selectDealUuid(uuid)
        }
    }

    private val binIncomeListener = object : DealRequestService.ExpectedIncomeListener {
        override fun onExpectedIncomeChangedDeal(uuid: String, expectedIncome: Long) {
            activeDealsProcessor.updateBinIncome(uuid, expectedIncome)
            view?.updateIncome()
        }
    }

    private val digitalIncomeListener = object : DealRequestService.ExpectedIncomeListener {
        override fun onExpectedIncomeChangedDeal(uuid: String, expectedIncome: Long) {
            activeDealsProcessor.updateDigitalIncome(uuid, expectedIncome)
            view?.updateIncome()
        }
    }

    /**
     * Profit changes go only to the processor, and no view method is called here.
     */
    private val digitalProfitListener = object : DealRequestService.ProfitListener {
        override fun onProfitChanged(id: String, profit: Long) {
            activeDealsProcessor.updateDigitalProfit(id, profit)
        }
    }

    /**
     * This listener and refreshDealsAction are kept in fields so onDropView can pass the same
     * instances back for removal. A fresh lambda would be a different object.
     */
    private val dealsListener : (List<ActiveDealItem>) -> Unit = { list ->
        view?.updateDeals(list)
    }

    private val refreshDealsAction : () -> Unit = {
        view?.refreshDeals()
    }

    override fun onCreate(savedState: Bundle?) {
        MainApplication.getInstance().component.inject(this)
    }

    /**
     * The view argument is nullable, so every view call is null-safe. The processor is started and
     * its listeners attached before loadDeals runs at the end, so the first setDeals happens with
     * them in place.
     */
    override fun onTakeView(view: ActiveDealsFragment?) {
        activeDealsProcessor.start()
        activeDealsProcessor.addRefreshListener(refreshDealsAction)
        activeDealsProcessor.addDealsListener(dealsListener)
        // The push toggle appears only when the "deal_closed" push setting is enabled.
        val enabled = pushSettingsManager.isEnabled("deal_closed")
        view?.setPushNotificationsVisible(enabled)
        view?.setupFilter(isOptionEnabled(), isDigitalEnabled(), isCfdEnabled())
        // The list receives a lookup from id to deal backed by the processor, together with the
        // search filter.
        view?.initDealsList({ id -> activeDealsProcessor.findDeal(id) }, createDealsFilter())
        accountManager.addListener(accountTypeListener)
        tabManager.addAssetListener(assetListener)
        // The three callbacks use three different registration methods. onDropView undoes each
        // with its counterpart: unsubscribe, remove and detach.
        dealsManager.subscribeCallback(cfdCallback, "nonric")
        dealsManager.addCallback(binCallback, "nonric")
        dealsManager.attachCallback(digitalCallback, "nonric")

        view?.updateFilterSelection()
        loadDeals()
        leftPanelController.showPanel("ActiveDeals")
        tradingAnalytics.trackScreen()
    }

    /**
     * android.widget.Filter calls performFiltering on a worker thread and publishResults on the UI
     * thread, so filterDeals runs off the main thread. Only results.values is set, and count stays
     * at its default.
     */
    private fun createDealsFilter() : Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val results = Filter.FilterResults()
                results.values = activeDealsProcessor.filterDeals(charSequence.toString())
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                activeDealsProcessor.setFilteredDeals(filterResults.values as List<*>)
            }
        }
    }

    /**
     * Income and profit listeners were attached per deal id, but they are removed here by listener
     * instance. super.onDropView is called last, after every registration is undone.
     */
    override fun onDropView() {
        activeDealsProcessor.stop()
        accountManager.removeListener(accountTypeListener)
        tabManager.removeAssetListener(assetListener)
        dealsManager.unsubscribeCallback(cfdCallback)
        dealsManager.removeCallback(binCallback)
        dealsManager.detachCallback(digitalCallback)

        dealsManager.removeIncomeListener(cfdIncomeListener)
        dealsManager.removeIncomeListener(binIncomeListener)
        dealsManager.removeIncomeListener(digitalIncomeListener)
        dealsManager.removeProfitListener(digitalProfitListener)
        activeDealsProcessor.removeRefreshListener(refreshDealsAction)
        activeDealsProcessor.removeDealsListener(dealsListener)
        leftPanelController.hidePanel("ActiveDeals")
        super.onDropView()
    }

    private fun isOptionEnabled(): Boolean {
        return tradingToolConfig.isEnabled(Config.TradingTool.OPTION)
    }

    /**
     * Digital and CFD tools are hidden on demo accounts even when config enables them. For
     * example, a demo account with CFD enabled gives false. Options depend only on config.
     */
    private fun isDigitalEnabled(): Boolean {
        return !accountManager.isDemo && tradingToolConfig.isEnabled(Config.TradingTool.DIGITAL)
    }

    private fun isCfdEnabled(): Boolean {
        return !accountManager.isDemo && tradingToolConfig.isEnabled(Config.TradingTool.CFD)
    }

    /**
     * Stores the filter key through ActiveDealsPreferencesHelper, and a null key is passed through
     * as is. loadFilter reads the same value back.
     */
    fun saveFilter(filter: String?) {
        activeDealsPreferencesHelper.save(filter)
    }

    fun loadFilter(): String? {
        return activeDealsPreferencesHelper.load()
    }

    /**
     * Only deals of the current account type are handed to the processor, and the view is
     * refreshed for each one.
     */
    private fun processDeals(deals: List<DealBase>) {
        // The view is refreshed once per matching deal, so a list with 5 matching deals causes 5
        // refreshes, and a list with none causes none.
        for (deal in deals) {
            if(deal.dealType == accountManager.accountType()) {
                activeDealsProcessor.addDeal(deal)
                view?.refreshDeals()
            }
        }
    }

    /**
     * Only CFD and digital deals are sent for closing. Any other deal type, including DealBin,
     * falls through both branches and nothing happens.
     */
    fun closeDeal(deal: DealBase) {
        if(deal is DealCfd) {
            dealsManager.closeCfd(deal)
        } else if(deal is DealDigital) {
            dealsManager.closeDigital(deal)
        }
    }

    /**
     * The new take-profit and stop-loss values go to the service unchanged, with no range check
     * here.
     */
    fun editCfd(dealCfd: DealCfd, newTp: Int, newSl: Int) {
        dealsManager.editCfd(dealCfd, newTp, newSl)
    }

    /**
     * The scroll request is issued before closeAllDeals is called on the view.
     */
    fun scrollToDeal(dealBase: DealBase) {
        dealsScrollerUsecase.scrollTo(dealBase)
        view?.closeAllDeals()
    }

    /**
     * Both figures come from the deal service for the given tool string. This method and
     * expectedIncomeFor add no logic of their own.
     */
    fun investmentFor(tool: String) = dealsManager.investmentFor(tool)

    fun expectedIncomeFor(tool: String) = dealsManager.expectedIncomeFor(tool)

    /**
     * Takes every deal the service returns for "nonric", without the account-type check the
     * callbacks apply. Income and profit observers are attached before the list goes to the
     * processor and the view. Repeated calls, such as one per account switch, observe the same ids
     * again.
     */
    private fun loadDeals() {
        val deals = dealsManager.dealsFor("nonric")
        for (deal in deals) {
            if(deal is DealBin) {
                dealsManager.observeIncome(deal.id, binIncomeListener)
            } else if(deal is DealDigital) {
                dealsManager.observeIncome(deal.id, digitalIncomeListener)
                dealsManager.observeProfit(deal.id, digitalProfitListener)
            } else if(deal is DealCfd) {
                dealsManager.observeIncome(deal.id, cfdIncomeListener)
            }
        }
        // The processor gets the full list before the view does, so row lookups through findDeal
        // can resolve as soon as showDeals runs.
        activeDealsProcessor.setDeals(deals)
        view?.showDeals(deals)
    }

    fun closeLeftPanel() {
        leftPanelController.closePanel("ActiveDeals")
    }

    /**
     * Amounts are Long values and are formatted only by MoneyFormatter, with no conversion here.
     */
    fun formatMoney(amount: Long) : String{
        return moneyFormatter.format(amount)
    }
}
