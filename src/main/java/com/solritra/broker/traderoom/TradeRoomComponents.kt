/*
 * Holds the deals fragment and charts fragment that make up one trade room.
 */
package com.solritra.broker.traderoom

import com.solritra.broker.base.BaseFragment
import com.solritra.broker.modules.trading.charts.ChartsFragmentBase

data class TradeRoomComponents(val dealsFragment: BaseFragment<*>, val chartsFragment: ChartsFragmentBase<*>)
