/*
 * A RecyclerView adapter that hands holder creation to the injected factory and binding to the
 * injected binder, both keyed by each MenuItem's type. Holders report clicks as positions, and the
 * adapter turns these back into items for onItemClicked.
 */
package com.solritra.broker.menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MenuAdapter(
    private val bettyMenuListHoldersFactory: DealViewHolderFactory,
    private val bettyMenuListBinder: DealBinder,
    private val onItemClicked: (MenuItem) -> Unit
) : RecyclerView.Adapter<MenuViewHolder>() {

    private var items: List<MenuItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return bettyMenuListHoldersFactory.createViewHolder(parent, viewType, this::onItemClick)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        bettyMenuListBinder.bind(holder, items[position])
    }

    /**
     * Only replaces the list and calls no notify method, so the caller has to refresh the
     * RecyclerView itself.
     */
    fun setItems(items: List<MenuItem>) {
        this.items = items
    }

    fun getItems(): List<MenuItem> = items

    private fun onItemClick(position: Int) {
        onItemClicked(items[position])
    }
}
