package com.solritra.broker.modules.v2.menu.list

import com.solritra.broker.menu.adapter.MenuItem

/**
 * The Betty menu lists hold the rows MenuAdapter shows, so their item is the adapter's MenuItem.
 */
typealias BettyMenuListItem = MenuItem
