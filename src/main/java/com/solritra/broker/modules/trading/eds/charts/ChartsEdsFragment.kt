/*
 * Hosts the trading chart, creating an EdsChartView as the chart surface and letting its presenter
 * pass a deal controller and a channel range into it. The presenter also uses this fragment to
 * open the deals panel fragment. It also overlays a notification card on the container frame when
 * an asset is suspended or trading is unavailable. Each notification is inflated into
 * notificationView and added on top of the container with small margins. hideNotification removes
 * it again.
 */
package com.solritra.broker.modules.trading.eds.charts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.trading.charts.ChartsFragmentBase
import com.solritra.broker.modules.trading.charts.TradingChartBase
import com.solritra.broker.modules.trading.eds.charts.deal.DealChartController
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ChartsEdsPresenter::class)
class ChartsEdsFragment : ChartsFragmentBase<ChartsEdsPresenter>() {
	
	/**
	 * Holds the most recently shown notification so hideNotification can remove it; it is null
	 * until the first notification.
	 */
	private var notificationView: View? = null
	
	/**
	 * The cast relies on chart being the EdsChartView assigned in onCreateView.
	 */
	fun setEdsDealsController(edsDealsController: DealChartController) {
		(chart as EdsChartView).setEdsDealsController(edsDealsController)
	}
	
	fun setChannelRange(range: Double) {
		(chart as EdsChartView).setChannelRange(range)
	}
	
	fun showTradeUnavailable() {
		showNotification(getString(R.string.error_trade_unavailable),
				getString(R.string.error_trade_unavailable_wait))
	}
	
	fun showAssetSuspended() {
		showNotification(getString(R.string.error_asset_suspended),
				getString(R.string.error_trade_unavailable_suspended))
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_charts, container, false)
		// Assigned before initChartView is called, so that call already sees the EdsChartView.
		chart = EdsChartView(context)
		initChartView(view)
		return view
	}
	
	/**
	 * Exposes the chart as its base type; the presenter passes it to the deal controller.
	 */
	val chartsSurface: TradingChartBase
		get() = chart
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	fun showEdsDealsPanel() {
		showFragment(ChartDealsEdsFragment())
	}
	
	private fun showNotification(header: String, message: String) {
		// The container is given as parent only to resolve layout params; attachToRoot false
		// leaves the adding to addView below.
		notificationView = layoutInflater.inflate(R.layout.view_asset_state_notification,
				requireView().findViewById<FrameLayout>(ViewIds.container), false)
		setNotificationText(header, message)
		requireView().findViewById<FrameLayout>(ViewIds.container).addView(notificationView, createNotificationParams())
	}
	
	fun hideNotification() {
		requireView().findViewById<FrameLayout>(ViewIds.container).removeView(notificationView)
	}
	
	/**
	 * Fills the full width minus margin_xs on start and end, adds the same top margin, and wraps
	 * the content height.
	 */
	private fun createNotificationParams(): ViewGroup.MarginLayoutParams {
		val spacing = resources.getDimensionPixelOffset(R.dimen.margin_xs)
		val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
		params.marginStart = spacing
		params.marginEnd = spacing
		params.topMargin = spacing
		return params
	}
	
	private fun setNotificationText(header: String, message: String) {
		notificationView?.let {
			it.findViewById<TextView>(ViewIds.assetStateHeaderText).text = header
			it.findViewById<TextView>(ViewIds.assetStateMessage).text = message
		}
	}
}
