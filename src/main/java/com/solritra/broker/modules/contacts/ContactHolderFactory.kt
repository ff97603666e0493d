/*
 * Builds the row view holders for the contacts list. The view type number picks both the layout
 * and the holder class, and the click callback is handed on into the holder.
 */
package com.solritra.broker.modules.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solritra.broker.modules.v2.settings.DescriptionMenuItemHolder
import com.solritra.broker.modules.v2.settings.MenuItemHolder
import com.solritra.broker.menu.adapter.DealViewHolderFactory
import com.solritra.broker.menu.adapter.MenuViewHolder
import com.solritra.tournaments.R

object ContactHolderFactory: DealViewHolderFactory {

    /**
     * Type 9 gets the settings layout with a MenuItemHolder, and type 10 gets the layout with a
     * description and a DescriptionMenuItemHolder. Any other type throws IllegalStateException, so
     * every row must use one of the two types that ContactsProvider assigns.
     */
    override fun createViewHolder(parent: ViewGroup, type: Int, onItemClick: (Int) -> Unit): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val item = when(type) {
            // e-mail contact
            9 -> {
                val view = inflater.inflate(R.layout.adapter_betty_item_menu_settings, parent, false)
                MenuItemHolder(view, onItemClick)
            }
            // phone contact
            10 -> {
                val view = inflater.inflate(R.layout.adapter_item_menu_with_description, parent, false)
                DescriptionMenuItemHolder(view, onItemClick)
            }
            else -> throw IllegalStateException("Unsupported menu item type: $type.")
        }
        return item
    }

}
