/*
 * Fills a row holder from its menu item, choosing how to fill it by the holder's class.
 */
package com.solritra.broker.modules.v2.settings

import com.solritra.broker.menu.adapter.DealBinder
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.broker.menu.adapter.MenuViewHolder

object MenuItemBinder : DealBinder {
    override fun bind(holder: MenuViewHolder, item: MenuItem) {
        // The casts depend on the mapper's pairing: MenuItemHolder rows (types 2 to 4) carry
        // ResourceMenuItem and DescriptionMenuItemHolder rows (types 0 and 1) carry
        // MenuSettingsItem; a mismatch throws ClassCastException, and any other holder class is
        // left unbound.
        when (holder) {
            is MenuItemHolder -> bindMenuItemHolder(holder, item as ResourceMenuItem)
            is DescriptionMenuItemHolder -> bindDescriptionHolder(holder, item as MenuSettingsItem)
        }
    }

    private fun bindMenuItemHolder(holder: MenuItemHolder, item: ResourceMenuItem) {
        holder.setIcon(item.icon)
        // The title is a string resource id, not a ready string.
        holder.setTitleRes(item.titleRes)
    }

    private fun bindDescriptionHolder(holder: DescriptionMenuItemHolder, item: MenuSettingsItem) {
        holder.setIcon(item.icon)
        holder.setTitle(item.title)
        holder.setLabel(item.label)
    }

}
