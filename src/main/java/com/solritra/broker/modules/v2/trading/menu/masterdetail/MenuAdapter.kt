/*
 * Keeps the menu list and the one selected row for a RecyclerView. Holders report clicks by
 * position, and both clicks and selectMenuItem calls go through applySelection, which moves the
 * highlight and then hands the item to onItemSelected.
 */
package com.solritra.broker.modules.v2.trading.menu.masterdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class MenuAdapter(context: Context, private val onItemSelected: (MasterDetailMenuItem) -> Unit) : RecyclerView.Adapter<BaseMenuViewHolder>() {

    /**
     * NO_POSITION means no row is highlighted yet.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private val inflater = LayoutInflater.from(context)
    private val menuItems = ArrayList<MasterDetailMenuItem>()
    override fun getItemCount() = menuItems.size

    fun getMenuItems() = menuItems

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseMenuViewHolder {
        return MenuItemViewHolder(inflater.inflate(R.layout.adapter_item_master_detail_menu, parent, false), this::clickItem)
    }

    override fun onBindViewHolder(holder: BaseMenuViewHolder, position: Int) {
        holder.bind(menuItems[position], selectedPosition == position)
    }

    /**
     * Finds the item by equality; an item not in the list is ignored without error.
     */
    fun updateMenuItem(menuItem: MasterDetailMenuItem, action: Boolean) {
        val index = menuItems.indexOf(menuItem)
        if (index != -1) {
            menuItems[index].setHasNotification(action)
            notifyItemChanged(index)
        }
    }

    /**
     * Unlike a click, this runs even for the row that is already selected, so onItemSelected fires
     * again; an unknown item throws IllegalArgumentException.
     */
    fun selectMenuItem(menuItem: MasterDetailMenuItem) {
        applySelection(indexOfItem(menuItem))
    }

    private fun indexOfItem(menuItem: MasterDetailMenuItem): Int = (0 until menuItems.size).firstOrNull { menuItems[it] == menuItem } ?: throw IllegalArgumentException("Cannot find MenuItem : ${menuItem.getFragmentTag()}")

    private fun clickItem(position: Int) {
        if (selectedPosition != position) {
            applySelection(position)
        }
    }

    /**
     * A non-selectable item leaves the old highlight in place but is still passed to
     * onItemSelected. Otherwise both the old and the new row are notified, so each rebinds with
     * its new style.
     */
    private fun applySelection(position: Int) {
        if (menuItems[position].isSelectable()) {
            if (selectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = position
            notifyItemChanged(selectedPosition)
        }
        onItemSelected(menuItems[position])
    }
}
