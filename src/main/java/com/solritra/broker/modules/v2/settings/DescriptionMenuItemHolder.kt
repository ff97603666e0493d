/*
 * Row holder that MenuItemHolderFactory uses for types 0 and 1; it fills an icon, a title and a
 * label, and each setter looks up its view again on every bind.
 */
package com.solritra.broker.modules.v2.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solritra.broker.ViewIds
import com.solritra.broker.menu.adapter.MenuViewHolder

class DescriptionMenuItemHolder(view: View, onItemClick: (Int) -> Unit) : MenuViewHolder(view, onItemClick) {
    fun setLabel(label: String) {
        // containerView!! throws if the container view is null.
        containerView!!.findViewById<TextView>(ViewIds.menuLabel).text = label
    }

    fun setTitle(title: String) {
        containerView!!.findViewById<TextView>(ViewIds.menuTitle).text = title
    }

    fun setIcon(icon: Int) {
        // icon is a drawable resource id, resolved against the row's own context.
        val drawable = ContextCompat.getDrawable(itemView.context, icon)
        containerView!!.findViewById<ImageView>(ViewIds.menuItemIcon).setImageDrawable(drawable)
    }
}
