/*
 * Steps a TP or SL percentage by 5, with a floor of 1 and a cap at the TpSlSettings limit. SL
 * results go to onDealRemoved and TP results go to onDealChanged.
 */
package com.solritra.broker.tpsl

import com.solritra.broker.modules.trading.cfd.TpSlSettings
import kotlin.math.max
import kotlin.math.min

class TpSlStepper(private val tpslView: DealViewCallback) {

	fun decrementSl(value: Int) {
		tpslView.onDealRemoved(max(value - 5, 1))
	}

	fun decrementTp(value: Int) {
		tpslView.onDealChanged(max(value - 5, 1))
	}

	fun incrementSl(value: Int) {
		tpslView.onDealRemoved(min(value + 5, TpSlSettings.maxSlLimit))
	}

	fun incrementTp(value: Int) {
		tpslView.onDealChanged(min(value + 5, TpSlSettings.maxTpLimit))
	}
}
