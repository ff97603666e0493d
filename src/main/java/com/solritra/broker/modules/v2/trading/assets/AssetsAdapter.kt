/*
 * Shows the asset list in a RecyclerView and turns row clicks into callbacks keyed by ric. Each
 * row is inflated from adapter_item_assets and filled by AssetViewBinder. The holder reports
 * adapter positions, and these are looked up in items only when a click happens.
 */
package com.solritra.broker.modules.v2.trading.assets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solritra.tournaments.R

class AssetsAdapter(context: Context,
                    private val onClickListener: (String) -> Unit,
                    private val onClickFavorite: (String, Boolean) -> Unit) : RecyclerView.Adapter<AssetViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    /**
     * This list is public and mutable: its owner replaces the contents and must then send change
     * notifications to the adapter itself.
     */
    val items = mutableListOf<AssetVO>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_assets, parent, false)
        return AssetViewHolder(view, ::onItemClicked, ::onItemFavoriteClicked)
    }

    /**
     * position indexes items at click time; clicks outside the current list are ignored.
     */
    private fun onItemFavoriteClicked(position: Int, favoriteClicked: Boolean) {
        val assetVO = items.getOrNull(position) ?: return
        onClickFavorite(assetVO.ric, favoriteClicked)
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
       AssetViewBinder.bind(items[position], holder)
    }

    /**
     * Uses the same guard as favorite clicks, so a position that is not in items returns without
     * calling the listener.
     */
    private fun onItemClicked(position: Int) {
        val assetVO = items.getOrNull(position) ?: return
        onClickListener(assetVO.ric)
    }
}
