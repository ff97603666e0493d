/*
 * Shows the user's open deals in a list with a type-filter spinner, income and investment totals,
 * an empty state, a push-notification prompt and a take-profit/stop-loss edit panel, backed by a
 * Nucleus presenter that supplies data and actions. Setup needs setupFilter and initDealsList to
 * run first. After that, showDeals, showNewDeal, removeDeal and updateDeals feed data in.
 * Selecting a filter re-filters the deals adapter, recomputes the totals through the presenter and
 * reports the choice back, so the spinner, the adapter and the presenter share one current filter
 * value. Row clicks return through the four callbacks handed to DealsAdapter.
 */
package com.solritra.broker.modules.history.active_deals

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Filter
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import com.solritra.tournaments.R
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealCfd
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ActiveDealsPresenter::class)
class ActiveDealsFragment : BaseFragment<ActiveDealsPresenter>() {

    /**
     * Both adapters and the edit panel stay null until setupFilter and initDealsList run, so every
     * use here goes through a safe call.
     */
    private var dealsAdapter: DealsAdapter? = null
    private var filterAdapter: FilterAdapter? = null
    private var tpSlEditPanel: TpSlEditPanel? = null
    /**
     * Resolved in onViewCreated; until then both colors are 0, so updateIncome should not run
     * earlier.
     */
    private var brandYellowColor = 0
    private var whiteColor = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.solritra.tournaments.R.layout.fragment_active_deals, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        brandYellowColor = ContextCompat.getColor(context!!, com.solritra.tournaments.R.color.colorBrandYellow)
        whiteColor = ContextCompat.getColor(context!!, com.solritra.tournaments.R.color.white)

        requireView().findViewById<TextView>(R.id.notificationSubTitle).text =
                getString(com.solritra.tournaments.R.string.sign_up_for_notificaitons_deals)
        // Both notification buttons only hide the prompt layout here.
        requireView().findViewById<Button>(R.id.turnNotifications).setOnClickListener {
            setPushNotificationsVisible(false)
        }
        requireView().findViewById<Button>(R.id.ignoreNotifications).setOnClickListener {
            setPushNotificationsVisible(false)
        }

        // The block view, the close frame and the edit panel's close listener all end in
        // presenter.close().
        requireView().findViewById<View>(R.id.blockView).setOnClickListener {
            closeAllDeals()
        }

        requireView().findViewById<FrameLayout>(R.id.closeActiveDealsView).setOnClickListener {
            closeAllDeals()
        }
    }

    /**
     * Items are added in a fixed order: "all" first, then each enabled deal type, so a type's
     * position depends on which flags are true. For example, with only CFD enabled, CFD sits at
     * position 1.
     */
    fun setupFilter(isOneClickDealEnabled: Boolean, isCallToCashDealEnabled: Boolean, isCFDEnabled: Boolean) {
        val activity = activity
        // The adapter gets getSelectedPosition as a function, so it can read the spinner's current
        // position whenever it needs it.
        filterAdapter = FilterAdapter(
                activity,
                com.solritra.tournaments.R.layout.spinner_item_active_deals_filter,
                mutableListOf(),
                ::getSelectedPosition
        )

        requireView().findViewById<Spinner>(R.id.filter).adapter = this@ActiveDealsFragment.filterAdapter
        filterAdapter?.addAllItem()
        if (isOneClickDealEnabled) {
            filterAdapter?.addOneClickItem()
        }
        if (isCallToCashDealEnabled) {
            filterAdapter?.addCallToCashItem()
        }
        if (isCFDEnabled) {
            filterAdapter?.addCfdItem()
        }
        requireView().findViewById<Spinner>(R.id.filter).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }

                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        // Skips the work when the fragment's view is gone, since the steps below
                        // look up views through requireView.
                        if (this@ActiveDealsFragment.view?.findViewById<Spinner>(R.id.filter) != null) {
                            dealsAdapter?.filter?.filter(filterAdapter?.getFilterValue(position))
                            updateIncome()
                            updateInvestmentValue()
                            presenter.onFilterSelected(filterAdapter?.getFilterValue(position))
                            // Runs last so the spinner ends on whatever filter the presenter holds
                            // after onFilterSelected.
                            updateFilterSelection()
                        }
                    }
                }
    }

    /**
     * Falls back to position 0, the "all" item, when the view or the spinner is missing.
     */
    private fun getSelectedPosition(): Int {
        return view?.findViewById<Spinner>(R.id.filter)?.selectedItemPosition ?: 0
    }

    fun updateFilterSelection() {
        filterAdapter?.apply {
            requireView().findViewById<Spinner>(R.id.filter).setSelection(
                    positionOf(presenter.currentFilter())
            )
        }
    }

    /**
     * dealFinder and filter go straight to DealsAdapter. The edit panel's save listener forwards
     * to the presenter only when it receives a non-null deal.
     */
    fun initDealsList(dealFinder: (String) -> DealBase?, filter: Filter) {
        dealsAdapter = DealsAdapter(
                requireContext(),
                filter,
                dealFinder,
                this::onCloseClick,
                this::onCloseAllClick,
                this::onChangeDealClick,
                this::onItemClick
        )
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = dealsAdapter

        tpSlEditPanel = TpSlEditPanel(
                requireView().findViewById(R.id.tpSlEditPanel),
                presenter.tabManager(),
                presenter.moneyFormatter(),
                context!!
        )
        tpSlEditPanel?.setOnSaveListener { dealCds, takeProfit, stopLoss ->
            dealCds?.let { presenter.updateTakeProfitStopLoss(it, takeProfit, stopLoss) }
        }
        tpSlEditPanel?.setOnCloseListener { closeAllDeals() }
    }

    private fun onCloseClick(deal: DealBase) {
        presenter.closeDeal(deal)
        updateIncome()
        updateInvestmentValue()
    }

    /**
     * Only shows the empty state; the list itself is left to the adapter.
     */
    private fun onCloseAllClick() {
        setEmptyStateVisible(true)
    }

    /**
     * The edit panel works only with CFD deals, so this callback must receive a DealCfd or the
     * cast fails.
     */
    private fun onChangeDealClick(deal: DealBase) {
        tpSlEditPanel?.show(deal as DealCfd)
    }

    private fun onItemClick(dealBase: DealBase) {
        presenter.openDeal(dealBase)
    }

    /**
     * setupFilter must have run first, because updateIncome casts the spinner's selected item
     * without a check. Counts are rebuilt here from the whole list, while showNewDeal and
     * removeDeal adjust them by one.
     */
    fun showDeals(deals: List<DealBase>) {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
        setEmptyStateVisible(deals.isEmpty())
        dealsAdapter?.filter?.filter(presenter.currentFilter())
        updateIncome()
        updateInvestmentValue()
        filterAdapter?.updateCounts(deals)
    }

    /**
     * Income is not recomputed for a new deal, only investment and the count.
     */
    fun showNewDeal(deal: DealBase) {
        setEmptyStateVisible(false)
        updateInvestmentValue()
        filterAdapter?.changeCount(deal, 1)
    }

    fun removeDeal(deal: DealBase) {
        updateIncome()
        updateInvestmentValue()
        filterAdapter?.changeCount(deal, -1)
        hideEditPanelFor(deal)
    }

    /**
     * Hides the panel only when the removed deal is a CFD whose id matches the deal being edited;
     * removing any other deal leaves the panel open.
     */
    private fun hideEditPanelFor(deal: DealBase) {
        tpSlEditPanel?.currentDeal()?.let {
            if (deal is DealCfd && it.id == deal.id) {
                tpSlEditPanel?.setVisible(false)
            }
        }
    }

    /**
     * Only income is recomputed here; the investment total stays as it was.
     */
    fun selectDealUuid(uuid: String) {
        tpSlEditPanel?.onDealUpdated(uuid)
        updateIncome()
    }

    /**
     * Uses the selected filter's value, so the totals match what the list shows. Only a positive
     * income is yellow; zero or a loss such as -5 shows white.
     */
    fun updateIncome() {
        val selectedItem = requireView().findViewById<Spinner>(R.id.filter).selectedItem as FilterAdapter.FilterItem
        val income = presenter.calculateIncome(selectedItem.value)
        val formattedValue = presenter.formatMoney(income)
        requireView().findViewById<TextView>(R.id.incomeValue).text = formattedValue
        requireView().findViewById<TextView>(R.id.incomeValue).setTextColor(
                if (income > 0) {
                    brandYellowColor
                } else {
                    whiteColor
                }
        )
    }

    private fun updateInvestmentValue() {
        // Unlike updateIncome, this does nothing when the spinner has no FilterItem selected.
        if (requireView().findViewById<Spinner>(R.id.filter).selectedItem is FilterAdapter.FilterItem) {
            val selectedItem = requireView().findViewById<Spinner>(R.id.filter).selectedItem as FilterAdapter.FilterItem
            val investment = presenter.calculateInvestment(selectedItem.value)
            val formattedValue = presenter.formatMoney(investment)
            requireView().findViewById<TextView>(R.id.investmentValue).text = formattedValue
        }
    }

    fun closeAllDeals() {
        presenter.close()
    }

    /**
     * An empty list swaps the income row, filter and separator for the no-deals label and image,
     * and a non-empty list swaps them back.
     */
    private fun setEmptyStateVisible(isVisible: Boolean) {
        setVisibleIf(requireView().findViewById(R.id.noDealsLabel), isVisible)
        setVisibleIf(requireView().findViewById(R.id.noDealsImage), isVisible)
        setVisibleIf(requireView().findViewById(R.id.incomeLayout), !isVisible)
        setVisibleIf(requireView().findViewById(R.id.filter), !isVisible)
        setVisibleIf(requireView().findViewById(R.id.filterSeparator), !isVisible)
    }

    fun setPushNotificationsVisible(isVisible: Boolean) {
        setVisibleIf(requireView().findViewById(R.id.pushNotificationsLayout), isVisible)
    }

    private fun setVisibleIf(view: View, isVisible: Boolean) {
        // Uses GONE rather than INVISIBLE, so hidden views take no layout space.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun refreshDeals() {
        dealsAdapter?.refresh()
    }

    fun updateDeals(dealsList: List<DealListItem>) {
        dealsAdapter?.updateItems(dealsList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
