/*
 * Settings screen receiving its complete row list in one call.
 */
package com.solritra.broker.modules.v2.settings

import com.solritra.broker.menu.adapter.MenuItem

interface BettySettingsView {
    fun showItems(items: List<MenuItem>)
}
