/*
 * Shows the user's open deals as a list with a spinner that filters them by trading tool, an
 * income and investment summary for the chosen tool, a take-profit/stop-loss edit panel for CFD
 * deals, and a prompt to subscribe to deal notifications. The presenter drives the screen.
 * setupAdapter creates the list adapter and the edit panel, setTradingTools builds the spinner,
 * and showDeals, onDealAdded and onDealRemoved keep the views in step as deals change. Choosing a
 * spinner entry filters the list, recomputes the totals from the presenter for that tool and saves
 * the tool, so a later showDeals reapplies it.
 */
package com.solritra.broker.modules.history.active.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Filter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealCfd
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter
import kotlinx.android.synthetic.main.fragment_active_deals.*

@RequiresPresenter(ActiveDealsPresenter::class)
class ActiveDealsFragment : BaseFragment<ActiveDealsPresenter>() {

    // Created in setupAdapter. Until then the safe calls leave the list untouched.
    private var dealsAdapter: DealsAdapter? = null

    private var filterAdapter: DealsFilterAdapter? = null

    // Created in setupAdapter. It is bound to one CFD deal at a time through onChangeDealClick.
    private var tpSlPanel: ActiveDealCfdView? = null

    // Resolved in onViewCreated. updateIncome uses it only when the amount is above zero, so zero
    // shows in lossColor.
    private var profitColor: Int = 0

    private var lossColor: Int = 0

    // Read by the filter adapter through FunctionPositionProvider. It falls back to 0 when the
    // spinner view is not available.
    private fun getSelectedPosition(): Int {
        return filter?.selectedItemPosition ?: 0
    }

    // Only switches the screen to its empty layout and makes no presenter call.
    private fun onCloseAllClick() {
        setEmptyState(true)
    }

    private fun updateInvestment() {
        // The type check guards the cast. If nothing is selected, the investment text keeps its
        // previous value.
        if (filter.selectedItem is DealsFilterAdapter.FilterItem) {
            val tradingTool = (filter.selectedItem as DealsFilterAdapter.FilterItem).value
            investmentValue.text = presenter.formatMoney(presenter.getCountByTool(tradingTool))
        }
    }

    private fun onItemClick(deal: DealBase): Unit = presenter.scrollToDeal(deal)

    // True shows the no-deals label and image and hides the income row, the spinner and its
    // separator. False does the reverse.
    private fun setEmptyState(emptyState: Boolean) {
        noDealsLabel.setVisibleOrGone(emptyState)
        noDealsImage.setVisibleOrGone(emptyState)
        incomeLayout.setVisibleOrGone(emptyState.not())
        filter.setVisibleOrGone(emptyState.not())
        filterSeparator.setVisibleOrGone(emptyState.not())
    }

    fun clearDeals() {
        dealsAdapter?.setDeals(emptyList())
    }

    fun updateIncome() {
        val filterItem = filter.selectedItem as DealsFilterAdapter.FilterItem
        val amount = presenter.getAmountByTool(filterItem.value)
        val income = presenter.formatMoney(amount)
        incomeValue.text = income
        // For example, an amount of 12.5 gets profitColor, while 0 or -3 gets lossColor.
        val color = if (amount > 0) profitColor else lossColor
        incomeValue.setTextColor(color)
    }

    fun syncFilterSelection() {
        filterAdapter?.let {
            // The presenter saves the index of the tool, and the spinner moves to that index.
            filter.setSelection(it.indexOfValue(presenter.getSavedTradingTool()))
        }
    }

    fun closeFragment() {
        presenter.activateLeftPanel()
    }

    fun setPushNotificationsVisible(visible: Boolean) =
        pushNotificationsLayout.setVisibleOrGone(visible)

    fun setTradingTools(tradingTools: List<Config.TradingTool>) {
        // A new adapter is built on every call, and it asks this fragment for the spinner position
        // through the provider.
        filterAdapter = DealsFilterAdapter(
            activity,
            R.layout.spinner_item_active_deals_filter,
            mutableListOf(),
            FunctionPositionProvider(this::getSelectedPosition)
        )

        filter.adapter = filterAdapter
        // The "all" entry always comes first. The tool groups follow in this fixed order whatever
        // the order of tradingTools, so [CFD, OPTION] gives all, trading, then the CFD filters.
        filterAdapter?.addAllFilter()
        if (tradingTools.contains(Config.TradingTool.OPTION)) {
            filterAdapter?.addTradingFilter()
        }
        if (tradingTools.contains(Config.TradingTool.DIGITAL)) {
            filterAdapter?.addStrikeFilter()
        }
        if (tradingTools.contains(Config.TradingTool.TOURNAMENT)) {
            filterAdapter?.addTournamentFilter()
        }
        if (tradingTools.contains(Config.TradingTool.CFD)) {
            filterAdapter?.addCfdFilters()
        }
        if (tradingTools.contains(Config.TradingTool.EDS)) {
            filterAdapter?.addEdsFilter()
        }

        filter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Skips all work once the synthetic spinner view is no longer available.
                if (filter != null) {
                    dealsAdapter?.filter?.filter(filterAdapter?.getValueAt(position))
                    updateIncome()
                    updateInvestment()
                    // The tool is saved before the sync, so syncFilterSelection reads back the
                    // position that was just chosen.
                    presenter.saveSelectedTool(filterAdapter?.getValueAt(position))
                    syncFilterSelection()
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
    }

    fun showDeals(deals: List<DealBase>) {
        progress.visibility = View.GONE
        recycler.visibility = View.VISIBLE
        setEmptyState(deals.isEmpty())
        // Reapplies the saved tool so that new data stays filtered the same way as the spinner.
        dealsAdapter?.filter?.filter(presenter.getSavedTradingTool())
        updateIncome()
        updateInvestment()
        filterAdapter?.setDeals(deals)
    }

    fun showDealList(list: List<ActiveDeal>) {
        dealsAdapter?.setDeals(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_active_deals, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Profit amounts use the brand yellow and everything else uses white.
        profitColor = ContextCompat.getColor(requireContext(), R.color.colorBrandYellow)
        lossColor = ContextCompat.getColor(requireContext(), R.color.white)

        notificationSubTitle.text = getString(R.string.sign_up_for_notificaitons_deals)

        // Both buttons hide the prompt, but only this one asks the presenter to subscribe.
        turnNotifications.setOnClickListener {
            presenter.subscribeDealsPush()
            setPushNotificationsVisible(false)
        }
        ignoreNotifications.setOnClickListener {
            setPushNotificationsVisible(false)
        }

        // Tapping outside the panel and tapping the close button both go through closeFragment,
        // which leaves closing to the presenter.
        blockView.setOnClickListener { closeFragment() }
        closeActiveDealsView.setOnClickListener { closeFragment() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refreshCfdProfit(id: String) {
        tpSlPanel?.updateProfitForId(id)
        updateIncome()
    }

    private fun onCloseClick(deal: DealBase) {
        presenter.closeDeal(deal)
        updateIncome()
        updateInvestment()
    }

    private fun onChangeDealClick(deal: DealBase) {
        // Expects a DealCfd. Any other deal type throws ClassCastException at this cast.
        tpSlPanel?.bindDeal(deal as DealCfd)
    }

    // Returns early when there is no panel or no bound deal. The panel is hidden only when the
    // removed deal is the CFD deal it shows, compared by id.
    private fun hideTpSlIfShowing(deal: DealBase) {
        val currentPanel = tpSlPanel ?: return
        val currentDeal = currentPanel.deal ?: return
        if (deal is DealCfd && currentDeal.id == deal.id) {
            tpSlPanel?.setVisible(false)
        }
    }

    // The adapter reports row actions back through the private handlers passed here: close, close
    // all, change and item click.
    fun setupAdapter(
        finder: (String) -> DealBase?,
        filter: Filter
    ) {
        this.dealsAdapter = DealsAdapter(
            requireContext(),
            filter,
            finder,
            ::onCloseClick,
            ::onCloseAllClick,
            ::onChangeDealClick,
            ::onItemClick
        )
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = dealsAdapter

        tpSlPanel = ActiveDealCfdView(
            tpSlEditPanel,
            presenter.tabManager,
            presenter.moneyFormatter
        )
        // Edits with no bound deal are dropped, and the presenter receives only the changes made
        // to a known deal.
        tpSlPanel?.amountChangeListener = { deal, tpAmount, slAmount ->
            if (deal != null) {
                presenter.updateCfdDeal(deal, tpAmount, slAmount)
            }
        }
        tpSlPanel?.closeListener = {
            closeFragment()
        }
    }

    fun onDealAdded(deal: DealBase) {
        setEmptyState(false)
        updateInvestment()
        // The +1 here and the -1 in onDealRemoved keep the filter's per-tool counts in step with
        // the list.
        filterAdapter?.countDeal(deal, 1)
    }

    fun onDealRemoved(deal: DealBase) {
        updateIncome()
        updateInvestment()
        filterAdapter?.countDeal(deal, -1)
        hideTpSlIfShowing(deal)
    }

    // Shows the view when visible is true, otherwise hides it without keeping its space.
    private fun View.setVisibleOrGone(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {

    }
}
