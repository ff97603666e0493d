/*
 * Drives a trading screen's deal panel: it connects a fragment to two dropdown controllers, one
 * for the investment amount and one for the channel, plus account, asset and channel-data
 * managers, and sends a deal once the inputs pass checks. setupControllers must run before
 * deliver, since deliver and the listeners use both lateinit controllers. deliver registers the
 * manager listeners, subscribes to channel data for the asset in tab 0 and fills the view;
 * onDetach removes the same listeners and unsubscribes. Controller callbacks are cleared
 * separately by detachListeners, and stopUpdates closes the popups.
 */
package com.solritra.broker.modules.trading.eds

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.Channel
import com.solritra.broker.data.types.Channels
import com.solritra.broker.data.types.State
import com.solritra.broker.modules.trading.cfd.InvestmentController
import com.solritra.broker.modules.trading.channel.ChannelPopup
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.DemoBonusManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.h.assets.LoadStateHolder
import com.solritra.broker.h.assets.LoadStateHolder.LoadState
import com.solritra.broker.h.channels.ChannelsDataManager
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.commands.NOT_ENOUGH_MONEY
import com.solritra.tournaments.R
import javax.inject.Inject

class EdsDealsPresenter : BasePresenter<EdsDealsFragment>() {
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var marketDataManager: DemoBonusManager
    @Inject
    lateinit var tabManager: AssetManager
    @Inject
    lateinit var chartStateRepository: LoadStateHolder
    @Inject
    lateinit var settingsStore: ProfileManager
    @Inject
    lateinit var channelsDataManager: ChannelsDataManager
    @Inject
    lateinit var accountTypeManager: AccountManager
    @Inject
    lateinit var dealsManager: DealsManager
    @Inject
    lateinit var fullScreenController: FullscreenNavigator

    /**
     * Both controllers are assigned only in setupControllers; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var investmentController: InvestmentController
    private lateinit var channelController: ChannelPopup
    /**
     * Last state pushed to the view, starting at ACTIVE, so a first report of ACTIVE changes
     * nothing on screen.
     */
    private var state = State.ACTIVE

    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    fun setupControllers(edsDealsFragment: EdsDealsFragment, edsInvestmentLayout: View, edsChannelLayout: View) {
        // Inflated with no parent and not attached; the controller takes the view, with the
        // on-screen layout it anchors to.
        val investmentView = edsDealsFragment.layoutInflater.inflate(R.layout.investement_right_dropdown, null, false)
        setupInvestmentController(investmentView, edsInvestmentLayout)

        val channelView = edsDealsFragment.layoutInflater.inflate(R.layout.right_panel_dropdown, null, false)
        setupChannelController(channelView, edsChannelLayout)
    }

    private fun setupChannelController(paneView: View, rightPanelView: View) {
        channelController = ChannelPopup(context, paneView, rightPanelView)
        // Picking a channel refreshes both the header and the profit figure, since the profit
        // shown depends on the selected channel.
        channelController.onChannelSelected = {
            updateChannelHeader()
            updateProfitPercent()
        }
        channelController.onDismissCallback = {
            updateChannelInfo()
        }
    }

    private fun setupInvestmentController(paneView: View, leftPanelView: View) {
        investmentController = InvestmentController(paneView, leftPanelView)
        investmentController.selectionListener = {
            updateInvestmentAmount()
        }
        investmentController.dismissListener = {
            updateInvestmentInfo()
        }
        investmentController.errorListener = {
            view?.showError(it)
        }
    }

    private val channelsListener = object : ChannelsDataManager.ChannelsListener {
        override fun onChannelsChanged(ric: String, channels: Channels) {
            updateProfitPercent(ric)
        }
    }
    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(oldType: String, newType: String) {
            // Investments are reloaded only on a real switch, so a repeated report of the same
            // type does no work.
            if (oldType != newType) investmentController.refreshInvestments()
        }
    }
    private val tabListener = object : AssetManager.AssetListener {
        override fun onAssetsLoaded() {}
        override fun onAssetSwitched(tabId: Int, oldAsset: Asset?, newAsset: Asset) {
            // Switching assets subscribes to the new asset's channel data; the other asset
            // callbacks are left empty.
            requestChannelData(newAsset.ric)
        }
        override fun onAssetRefreshed(tabIngex: Int, asset: Asset) {}
        override fun onAssetUpdated(tabId: Int, asset: Asset) {}
    }
    private val channelStateListener = object : ChannelsDataManager.StateListener {
        override fun onStateChanged(ric: String, state: State) {
            // The ric is ignored: any asset's state change is compared with the cached state, and
            // the view updates only when it differs.
            if (this@EdsDealsPresenter.state != state) {
                this@EdsDealsPresenter.state = state
                updateViewState(state)
            }
        }
    }

    private fun updateViewState(state: State) {
        view?.let {
            // The block and the income readout are exclusive: any state other than ACTIVE hides
            // income and shows the block.
            it.setBlockVisible(state != State.ACTIVE)
            it.setIncomeVisible(state == State.ACTIVE)
        }
    }

    override fun deliver(view: EdsDealsFragment) {
        super.deliver(view)
        // Registered here and removed in onDetach, so each delivery must be paired with a detach
        // to avoid double registration.
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        tabManager.addAssetListener(tabListener)
        channelsDataManager.addChannelsListener(channelsListener)
        channelsDataManager.addStateListener(channelStateListener)
        // Nothing is subscribed if no asset is selected or it has no ric; a later asset switch
        // subscribes instead.
        getCurrentAsset()?.let {
            it.ric?.let {
                requestChannelData(it)
            }
        }
        investmentController.refreshTitles()
        updateInvestmentAmount()
        updateChannelHeader()
        updateProfitPercent()
    }

    @SuppressLint("SetTextI18n")
    private fun updateChannelHeader() {
        channelController.selectedChannel?.let {
            view?.setChannelValue(it.title, it.color)
        }
    }

    private fun updateInvestmentAmount() {
        investmentController.selectedInvestment?.let { investment ->
            view?.setInvestment(investment.title)
        }
    }

    private fun requestChannelData(assetId: String) {
        channelsDataManager.subscribe(assetId)
    }

    private fun updateChannelInfo() {
        view?.let { page ->
            page.updateTradingActivity(channelController.isShowing)
            page.setChannelHighlighted(channelController.isShowing)
        }
    }

    private fun updateInvestmentInfo() {
        view?.let { page ->
            page.updateTradingActivity(investmentController.isPopupShowing)
            page.setInvestmentHighlighted(investmentController.isPopupShowing)
        }
    }

    // Only the currently selected asset's profit is shown
    private fun updateProfitPercent(reload: String? = getCurrentAsset()?.ric) {
        // Returns early when no asset is selected; for example, a channels update for ric "A"
        // while "B" is selected stops at the next check.
        val assetId = reload ?: return
        if (assetId != getCurrentAsset()?.ric) return
        val selected = findChannel(assetId) ?: return
        view?.setIncome(formatProfit(selected.profitPct))
    }

    private fun formatProfit(profit: Double): String {
        // Three decimals under the default locale, so a profit of 1.23456 becomes "1.235% ∕ "
        // followed by the sec string.
        return "%.3f%s%s".format(profit, "% ∕ ", context.getString(R.string.sec))
    }

    private fun findChannel(assetId: String): Channel? {
        // Null when no channel is picked or the manager has no entry for this asset and channel.
        return channelController.selectedChannel?.let {
            channelsDataManager.getChannel(assetId, it)
        }
    }

    private fun Asset.isTradeReady(): Boolean {
        return tabManager.isAssetEnabled(this)
    }

    private fun isChartReady(): Boolean {
        // The chart counts as ready in every load state except ASSET_ERROR and LOADING.
        return !(chartStateRepository.state == LoadState.ASSET_ERROR || chartStateRepository.state == LoadState.LOADING)
    }

    fun refreshChannelSelection() {
        // The popup is shown first so that isShowing is already true when the highlight and
        // activity state are pushed.
        channelController.show()
        updateChannelInfo()
    }

    fun refreshInvestment() {
        investmentController.showPopup()
        updateInvestmentInfo()
    }

    fun submitDeal() {
        val value = investmentController.selectedInvestment?.value
        val typeSelected = channelController.selectedChannel?.type
        // Missing amount or channel makes the tap a silent no-op; isAmountValid is checked last
        // because it can show an error.
        if (value != null && typeSelected != null && isAmountValid(value)) {
            placeDeal(value, typeSelected)
        }
    }

    private fun isAmountValid(value: Long): Boolean {
        if (exceedsBalance(value)) {
            showFundsError()
            return false
        }
        return true
    }

    private fun exceedsBalance(value: Long): Boolean {
        // A value equal to the balance passes: with a balance of 100, 100 is allowed and 101 is
        // refused.
        return value > accountTypeManager.balance
    }

    // Demo accounts get an error message, real accounts are sent to the info screen
    private fun showFundsError() {
        // An account that is neither demo nor real gets no feedback at all.
        when {
            accountTypeManager.isDemo() ->
                view?.showError(context.getString(R.string.not_enough_funds_on_demo_to_create_trade))
            accountTypeManager.isReal() ->
                fullScreenController.showScreen(NOT_ENOUGH_MONEY())
        }
    }

    private fun placeDeal(value: Long, typeSelected: Int) {
        // Re-reads the asset in tab 0 at send time, and sends nothing, with no message, when the
        // asset is disabled or the chart is loading or failed.
        val asset = tabManager.getSelectedAsset(0)
        if (asset != null && asset.isTradeReady() && isChartReady()) {
            dealsManager.sendEdsDealCreate(asset.ric, accountTypeManager.currentType, value, typeSelected)
        }
    }

    private fun getCurrentAsset(): Asset? {
        return tabManager.getSelectedAsset(0)
    }

    /**
     * Only the controller callbacks are nulled here; manager listeners stay registered until
     * onDetach.
     */
    fun detachListeners() {
        clearInvestmentCallbacks()
        clearChannelCallbacks()
    }

    private fun clearInvestmentCallbacks() {
        investmentController.selectionListener = null
        investmentController.dismissListener = null
        investmentController.errorListener = null
    }

    private fun clearChannelCallbacks() {
        channelController.onChannelSelected = null
        channelController.onDismissCallback = null
    }

    override fun onDetach() {
        // Listeners go first so no callbacks arrive while channel and investment subscriptions are
        // being torn down; super.onDetach runs last.
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
        tabManager.removeAssetListener(tabListener)
        channelsDataManager.removeChannelsListener(channelsListener)
        channelsDataManager.removeStateListener(channelStateListener)
        refreshChannels()
        investmentController.unsubscribe()
        super.onDetach()
    }

    private fun refreshChannels() {
        // Drops the channel-data subscription started by requestChannelData.
        channelsDataManager.unsubscribe()
    }

    fun stopUpdates() {
        // The keyboard is hidden before the popups are dismissed, then the highlighted layout
        // backgrounds are reset.
        investmentController.hideKeyboard()
        investmentController.dismiss()
        channelController.dismiss()
        view?.resetLayoutBackgrounds()
    }
}
