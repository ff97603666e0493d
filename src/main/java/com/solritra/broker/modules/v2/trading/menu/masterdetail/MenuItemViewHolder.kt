/*
 * Draws one menu row. bind fills in the label, icon and notification dot from the item, then
 * paints the row in the selected or unselected colors and background, and tags the view with the
 * item's ui tag. Clicks are passed to the adapter as the holder's current position.
 */
package com.solritra.broker.modules.v2.trading.menu.masterdetail

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R

class MenuItemViewHolder(itemView: View, private val onItemClicked: (Int) -> Unit) : BaseMenuViewHolder(itemView) {

    /**
     * The colors are looked up once per holder and reused on every bind.
     */
    private val selectedColor = ContextCompat.getColor(itemView.context, R.color.colorBrandYellow)
    private val unselectedColor = ContextCompat.getColor(itemView.context, R.color.colorGrayLight)

    init {
        itemView.setOnClickListener {
            // The position is read at click time, so a row that has moved reports its new
            // position; NO_POSITION, as while the row is being removed, sends nothing.
            val adapterPosition = this@MenuItemViewHolder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClicked.invoke(adapterPosition)
            }
        }
    }

    override fun bind(menuItem: MasterDetailMenuItem, selected: Boolean) {
        bindMenuItem(menuItem)

        // Both branches set the background and the colors, so a recycled row never keeps the style
        // of its previous item.
        if (selected) {
            applySelectedStyle()
        } else {
            applyUnselectedStyle()
        }

        itemView.tag = menuItem.getUiTag()
    }

    private fun bindMenuItem(menuItem: MasterDetailMenuItem) {
        val icon = ContextCompat.getDrawable(itemView.context, menuItem.getIcon())
        // If the layout has no icon view, this step is skipped, while the name and notification
        // views are used directly.
        containerView.findViewById<ImageView>(ViewIds.itemIcon)?.setImageDrawable(icon)

        itemView.findViewById<TextView>(ViewIds.itemName).text = itemView.context.getString(menuItem.getName())

        itemView.findViewById<ImageView>(ViewIds.itemNotification).visibility = if (menuItem.hasNotification()) View.VISIBLE else View.GONE
    }

    private fun applySelectedStyle() {
        itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.background_selectable_space_light)

        // SRC_ATOP paints the color only over the icon's opaque pixels, so the icon keeps its
        // shape.
        containerView.findViewById<ImageView>(ViewIds.itemIcon)?.setColorFilter(PorterDuffColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP))
        containerView.findViewById<TextView>(ViewIds.itemName).setTextColor(selectedColor)
    }

    private fun applyUnselectedStyle() {
        itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.background_selectable_deep_space)

        containerView.findViewById<ImageView>(ViewIds.itemIcon)?.setColorFilter(PorterDuffColorFilter(unselectedColor, PorterDuff.Mode.SRC_ATOP))
        containerView.findViewById<TextView>(ViewIds.itemName).setTextColor(unselectedColor)
    }
}
