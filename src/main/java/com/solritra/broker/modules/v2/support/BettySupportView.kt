/*
 * Support screen receiving its complete list of menu rows at once.
 */
package com.solritra.broker.modules.v2.support

import com.solritra.broker.modules.v2.menu.list.BettyMenuListItem

interface BettySupportView {
    fun showItems(items: List<BettyMenuListItem>)
}
