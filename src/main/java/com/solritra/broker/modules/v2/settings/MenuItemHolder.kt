/*
 * Row holder for the single-line settings rows (types 2, 3 and 4); it sets an icon and a title,
 * given either as a string or as a string resource, and both title setters write the same text
 * view.
 */
package com.solritra.broker.modules.v2.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solritra.broker.ViewIds
import com.solritra.broker.menu.adapter.MenuViewHolder

class MenuItemHolder(view: View, onItemClick: (Int) -> Unit) : MenuViewHolder(view, onItemClick) {
    fun setTitle(title: String) {
        containerView!!.findViewById<TextView>(ViewIds.menuItemTitle).text = title
    }

    fun setIcon(icon: Int) {
        val drawable = ContextCompat.getDrawable(itemView.context, icon)
        containerView!!.findViewById<ImageView>(ViewIds.menuItemIcon).setImageDrawable(drawable)
    }

    fun setTitleRes(titleRes: Int) {
        // setText with an Int treats the value as a string resource id, so a number that is not a
        // resource throws at runtime.
        containerView!!.findViewById<TextView>(ViewIds.menuItemTitle).setText(titleRes)
    }
}
