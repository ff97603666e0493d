package com.solritra.broker.modules.v2.trading.menu

import androidx.fragment.app.Fragment

/**
 * What a menu item opens: a fragment shown under tag, and how it is shown: "fragment" in the
 * menu's detail pane, "fullscreen" over the trade room, or "go_away" for items without a fragment
 * (deposit and withdrawal) whose tag is the cashier action to start.
 */
data class ContentTrend(val fragment: Fragment?, val tag: String, val type: String)
