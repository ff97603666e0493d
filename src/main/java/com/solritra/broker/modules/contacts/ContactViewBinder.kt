/*
 * Fills a contact row's views from a ContactVO, and decides what to set by the holder's class.
 */
package com.solritra.broker.modules.contacts

import com.solritra.broker.modules.v2.settings.DescriptionMenuItemHolder
import com.solritra.broker.modules.v2.settings.MenuItemHolder
import com.solritra.broker.menu.adapter.DealBinder
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.broker.menu.adapter.MenuViewHolder

object ContactViewBinder: DealBinder {

    /**
     * MenuItemHolder rows get the icon and title. DescriptionMenuItemHolder rows also get body as
     * their label. Any other holder is left untouched, and for a matching holder an item that is
     * not a ContactVO makes the cast throw ClassCastException.
     */
    override fun bind(holder: MenuViewHolder, item: MenuItem) {
        if (holder is MenuItemHolder) {
            bindSimpleItem(holder, item as ContactVO)
        } else if (holder is DescriptionMenuItemHolder) {
            bindDescriptionItem(holder, item as ContactVO)
        }
    }

    private fun bindSimpleItem(holder: MenuItemHolder, contact: ContactVO) {
        holder.setIcon(contact.icon)
        holder.setTitle(contact.title)
    }

    private fun bindDescriptionItem(holder: DescriptionMenuItemHolder, contact: ContactVO) {
        holder.setIcon(contact.icon)
        holder.setTitle(contact.title)
        holder.setLabel(contact.body)
    }
}
