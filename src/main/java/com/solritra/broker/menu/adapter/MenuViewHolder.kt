/*
 * Base holder for menu rows that reports a tap by adapter position to the given callback.
 */
package com.solritra.broker.menu.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

abstract class MenuViewHolder(
    override val containerView: View,
    onItemClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        itemView.setOnClickListener {
            val position = adapterPosition
            // When the holder has no adapter position, no click is sent, so the adapter never
            // indexes its list with -1.
            if (position != RecyclerView.NO_POSITION) {
                onItemClicked(position)
            }
        }
    }
}
