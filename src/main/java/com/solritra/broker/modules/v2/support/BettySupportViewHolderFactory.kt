/*
 * Creates the support menu's view holders. All four support item types share one row layout and
 * MenuItemHolder.
 */
package com.solritra.broker.modules.v2.support

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solritra.broker.menu.adapter.DealViewHolderFactory
import com.solritra.broker.menu.adapter.MenuViewHolder
import com.solritra.broker.modules.v2.settings.MenuItemHolder
import com.solritra.tournaments.R

object BettySupportViewHolderFactory : DealViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, viewType: Int, onItemClick: (Int) -> Unit): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Chat, FAQ, contacts and client agreement item types
            5, 6, 7, 8 -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = inflater.inflate(R.layout.adapter_betty_item_menu_settings, parent, false)

                MenuItemHolder(view, onItemClick)
            }
            else -> {
                // Any other view type throws, so this adapter must only receive items of types 5
                // to 8.
                throw IllegalStateException("Unsupported menu item type: $viewType.")
            }
        }
    }
}
