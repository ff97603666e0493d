/*
 * Presenter for the history pager: on attach it subscribes to trading-config and account-type
 * changes, builds the list of trading-tool tabs, shows the panel registered under FRAGMENT_NAME
 * and records an analytics event. onDropView undoes the subscriptions and hides the panel. Both
 * listeners simply rebuild the tabs through updateTradingTools, which also picks the initial tab
 * from the selected asset. Dependencies are injected in onCreate, and reading any lateinit field
 * before that throws UninitializedPropertyAccessException.
 */
package com.solritra.broker.modules.history

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetEds
import com.solritra.broker.data.types.Config
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.trading.FragmentVisibilityManager
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import javax.inject.Inject

class HistoryPagerFragmentPresenter : nucleus.presenter.Presenter<HistoryPagerFragment>() {

    @Inject
    lateinit var tradingToolConfig: TradingConfigManager

    @Inject
    lateinit var tabManager: AssetManager


    @Inject
    lateinit var leftPanelController: FragmentVisibilityManager

    @Inject
    lateinit var accountTypeManager: AccountManager

    @Inject
    lateinit var tradingAnalytics: TradingAnalytics

    /**
     * Registered in onTakeView and removed in onDropView, so config changes rebuild the tabs only
     * while a view is attached.
     */
    private val toolConfigListener = object : TradingConfigManager.TradingConfigListener {
        override fun onConfigChanged() {
            updateTradingTools()
        }
    }

    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(oldAccountType: String, accountType: String) {
            updateTradingTools()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (MainApplication.getAppInstance().subcomponent).inject(this)
    }

    /**
     * Undoes onTakeView(): removes both listeners registered there and hides the fragment it showed.
     */
    override fun onDropView() {
        // Runs before super.onDropView() so that no later callback rebuilds tabs for a view that
        // is being released.
        tradingToolConfig.removeListener(toolConfigListener)
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
        leftPanelController.hideFragment(FRAGMENT_NAME)
        super.onDropView()
    }

    fun dismiss() {
        // Uses the same FRAGMENT_NAME key that onTakeView and onDropView use to show and hide the
        // panel.
        leftPanelController.dismissFragment(FRAGMENT_NAME)
    }

    fun updateTradingTools() {
        // Tournament accounts get only the TOURNAMENT tab. Otherwise TOURNAMENT is dropped, tools
        // must be enabled in the config, and tools for which tabManager.isTradingToolEnabled is
        // false are left out.
        val tradingTools: MutableList<Config.TradingTool> = if (accountTypeManager.isTournament()) {
            mutableListOf(Config.TradingTool.TOURNAMENT)
        } else {
            Config.TradingTool.tradingToolValues.filter { it != Config.TradingTool.TOURNAMENT }.filter { tradingToolConfig.isToolEnabled(it) }.filter { tabManager.isTradingToolEnabled(it) }.toMutableList()
        }
        // An empty result leaves the view's current tabs in place instead of showing none.
        if (tradingTools.isNotEmpty()) {
            getView()?.showTools(tradingTools, findSelectedToolIndex(tradingTools))
        }
    }

    override fun onTakeView(view: HistoryPagerFragment) {
        super.onTakeView(view)
        // Listeners are added before the first build, so a change arriving right after it still
        // triggers a rebuild.
        tradingToolConfig.addListener(toolConfigListener)
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        updateTradingTools()
        leftPanelController.showFragment(FRAGMENT_NAME)
        tradingAnalytics.trackDealsHistoryOpened()
    }

    // Index of the tool matching the selected asset, or the first tab
    private fun findSelectedToolIndex(tools: MutableList<Config.TradingTool>): Int {
        // Example: a selected AssetCfd with tools [OPTION, CFD] gives 1. If CFD was filtered out,
        // indexOf returns -1 and the result falls back to 0. An asset of any other type maps to
        // null, which also gives 0.
        val index = when (tabManager.getSelectedAsset(0)) {
            is AssetBin -> Config.TradingTool.OPTION
            is AssetDigital -> Config.TradingTool.DIGITAL
            is AssetCfd -> Config.TradingTool.CFD
            is AssetEds -> Config.TradingTool.EDS
            else -> null
        }?.let {
            tools.indexOf(it)
        } ?: -1
        return if (index == -1) 0 else index
    }

    companion object {
        /**
         * The single key by which the visibility manager tracks this panel for show, hide and
         * dismiss.
         */
        const val FRAGMENT_NAME = "HistoryPager"
    }
}
