/*
 * Shows a panel with three labelled figures (total profit, investments and deal count), whose
 * values callers push in as ready-formatted strings through the setters. Once the view exists, the
 * labels are filled from string resources with a trailing colon, and the panel container starts
 * hidden until setPanelVisible(true) is called. Every method finds its view through requireView(),
 * so none may be called before onCreateView returns or after the view is destroyed.
 */
package com.solritra.broker.modules.trading.eds.charts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ChartDealsEdsPresenter::class)
class ChartDealsEdsFragment : BaseFragment<ChartDealsEdsPresenter>() {
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_charts_deals_eds, container, false)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	/**
	 * Labels are set here, not in onCreateView, because requireView() only returns a view once
	 * onCreateView has returned.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setLabels()
		setPanelVisible(false)
	}
	
	private fun setLabels() {
		requireView().findViewById<TextView>(ViewIds.incomeLabel).text = String.format("%s:", getString(R.string.total_profit))
		requireView().findViewById<TextView>(ViewIds.investmentLabel)?.text = String.format("%s:", getString(R.string.investments_short))
		requireView().findViewById<TextView>(ViewIds.dealsCountLabel)?.text = String.format("%s:", getString(R.string.transaction_other))
	}
	
	fun setDealsCount(value: String) {
		requireView().findViewById<TextView>(ViewIds.dealsCountValue).text = value
	}
	
	fun setIncome(value: String) {
		requireView().findViewById<TextView>(ViewIds.incomeValue).text = value
	}
	
	fun setInvestment(value: String) {
		requireView().findViewById<TextView>(ViewIds.investmentValue).text = value
	}
	
	/**
	 * GONE rather than INVISIBLE, so the hidden panel takes no layout space.
	 */
	fun setPanelVisible(state: Boolean) {
		requireView().findViewById<View>(ViewIds.panelContainer).apply {
			visibility = if (state) View.VISIBLE else View.GONE
		}
	}
}
