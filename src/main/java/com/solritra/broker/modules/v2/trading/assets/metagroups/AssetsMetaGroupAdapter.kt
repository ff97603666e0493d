/*
 * Shows meta groups in a RecyclerView and binds each row through AssetGroupViewBinder. The view
 * holder reports a click by position, and the adapter turns that into the tapped group's id before
 * calling the listener.
 */
package com.solritra.broker.modules.v2.trading.assets.metagroups

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

internal class AssetsMetaGroupAdapter(context: Context, private val onClickListener: (Int) -> Unit) : RecyclerView.Adapter<AssetsMetaGroupViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Callers fill and change this list directly, and nothing here notifies the adapter, so
     * callers must send the change notifications themselves.
     */
    val items: MutableList<AssetsMetaGroup> = ArrayList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetsMetaGroupViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_assets_meta_group, parent, false)
        return AssetsMetaGroupViewHolder(view, ::onClickItem)
    }

    override fun onBindViewHolder(viewHolder: AssetsMetaGroupViewHolder, position: Int) {
        AssetGroupViewBinder.bind(viewHolder, items[position])
    }

    /**
     * A non-empty payload list, such as the new item sent by AssetsMetaGroupDiffCallback, rebinds
     * the row directly. An empty list takes the default path, which calls the two-argument bind.
     */
    override fun onBindViewHolder(holder: AssetsMetaGroupViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            AssetGroupViewBinder.bind(holder, items[position])
        }
    }

    /**
     * Looks the item up by the holder's current position, so that position must still be valid in
     * items when the click arrives.
     */
    private fun onClickItem(position: Int) {
        val item = items[position]
        onClickListener(item.id)
    }
}
