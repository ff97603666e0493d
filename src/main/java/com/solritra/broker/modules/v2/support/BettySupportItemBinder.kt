/*
 * Fills support menu rows by setting each MenuItemHolder's icon and title from the item's
 * resources.
 */
package com.solritra.broker.modules.v2.support

import com.solritra.broker.modules.v2.menu.list.BettyMenuListItem
import com.solritra.broker.menu.adapter.DealBinder
import com.solritra.broker.menu.adapter.MenuViewHolder
import com.solritra.broker.modules.v2.settings.MenuItemHolder

object BettySupportItemBinder : DealBinder {
    override fun bind(holder: MenuViewHolder, item: BettyMenuListItem) {
        // Holders of any other type are left unbound.
        if (holder is MenuItemHolder) {
            // The cast throws ClassCastException if an item that is not a BettySupportMenuItem
            // reaches a MenuItemHolder.
            bindSettings(holder, item as BettySupportMenuItem)
        }
    }

    private fun bindSettings(holder: MenuItemHolder, item: BettySupportMenuItem) {
        holder.setIcon(item.iconRes)
        holder.setTitleRes(item.titleRes)
    }
}
