/*
 * Builds the row holder for a view type, inflating the description layout for types 0 and 1 and
 * the plain settings layout for types 2 to 4, which matches the type numbers SettingsItemMapper
 * gives its items.
 */
package com.solritra.broker.modules.v2.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solritra.broker.menu.adapter.DealViewHolderFactory
import com.solritra.broker.menu.adapter.MenuViewHolder
import com.solritra.tournaments.R

object MenuItemHolderFactory : DealViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, viewType: Int, onItemClick: (Int) -> Unit): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // For example, view type 1 (the status row) gets a DescriptionMenuItemHolder, while a
            // type outside 0 to 4 throws IllegalStateException.
            0, 1 -> DescriptionMenuItemHolder(inflater.inflate(R.layout.adapter_item_menu_with_description, parent, false), onItemClick)
            2, 3, 4 -> MenuItemHolder(inflater.inflate(R.layout.adapter_betty_item_menu_settings, parent, false), onItemClick)
            else -> throw IllegalStateException("Unsupported menu item type: $viewType.")
        }
    }
}
