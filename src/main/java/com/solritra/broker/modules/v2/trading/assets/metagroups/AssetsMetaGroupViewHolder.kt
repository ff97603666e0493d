/*
 * Holds one meta-group row and sets its name, asset count and selected look. Clicks are passed on
 * as the adapter position and are dropped when the holder has no position. The selection setter
 * swaps the row background and paints both text views in either the yellow or the light gray
 * color. Both colors are resolved once, when the holder is created.
 */
package com.solritra.broker.modules.v2.trading.assets.metagroups

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R
import kotlinx.android.extensions.LayoutContainer

internal class AssetsMetaGroupViewHolder(
    override val containerView: View,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Resolved once for each holder, so changing the selection does not look the colors up again.
     */
    private val selectedColor = ContextCompat.getColor(itemView.context, R.color.colorBrandYellow)
    private val unselectedColor = ContextCompat.getColor(itemView.context, R.color.colorGrayLight)

    init {
        // adapterPosition is NO_POSITION when the holder is not bound to a current adapter
        // position, and those clicks are ignored.
        itemView.setOnClickListener { adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClicked.invoke(it) } }
    }

    fun setAssetsMetaGroupName(name: String) {
        // Finds the view by id on every call, because nothing is cached here.
        containerView.findViewById<TextView>(ViewIds.assetsMetaGroupName).text = name
    }

    fun setAssetsCount(assetsCount: String) {
        containerView.findViewById<TextView>(ViewIds.assetsCount).text = assetsCount
    }

    fun setSelectedState(selected: Boolean) {
        if (selected) {
            applySelectedColors()
        } else {
            applyUnselectedColors()
        }
        // Writes isSelected only when it differs, so repeated binds with the same value leave the
        // view's selected state untouched.
        if (itemView.isSelected != selected) {
            itemView.isSelected = selected
        }
    }

    private fun applySelectedColors() {
        itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.background_selectable_space_light)

        containerView.findViewById<TextView>(ViewIds.assetsCount).setTextColor(selectedColor)
        containerView.findViewById<TextView>(ViewIds.assetsMetaGroupName).setTextColor(selectedColor)
    }

    private fun applyUnselectedColors() {
        itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.background_selectable_space)

        containerView.findViewById<TextView>(ViewIds.assetsCount).setTextColor(unselectedColor)
        containerView.findViewById<TextView>(ViewIds.assetsMetaGroupName).setTextColor(unselectedColor)
    }
}
