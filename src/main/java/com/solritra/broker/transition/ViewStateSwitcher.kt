/*
 * Sets the same visibility pairs as the animated switchers, but at once and with no transition.
 * Each method touches three of the four views, so the fourth keeps whatever visibility it already
 * had.
 */
package com.solritra.broker.transition

import android.view.View

class ViewStateSwitcher(
    private val closeButton: View,
    private val closeView: View,
    private val takeMoneyView: View,
    private val tpSlEditView: View
) {

	fun showCloseHideTakeMoney() {
		closeButton.visibility = View.VISIBLE
		closeView.visibility = View.VISIBLE
		takeMoneyView.visibility = View.GONE
	}

	fun showCloseHideTpSl() {
		closeButton.visibility = View.VISIBLE
		closeView.visibility = View.VISIBLE
		tpSlEditView.visibility = View.GONE
	}

	fun showTakeMoneyHideClose() {
		closeButton.visibility = View.GONE
		closeView.visibility = View.GONE
		takeMoneyView.visibility = View.VISIBLE
	}

	fun showTpSlHideClose() {
		closeButton.visibility = View.GONE
		closeView.visibility = View.GONE
		tpSlEditView.visibility = View.VISIBLE
	}
}
