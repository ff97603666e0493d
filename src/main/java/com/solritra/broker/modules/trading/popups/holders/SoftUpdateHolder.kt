/*
 * Shows the soft update row with a logo set from outside. A tap passes the holder's adapter
 * position to the onUpdate callback.
 */
package com.solritra.broker.modules.trading.popups.holders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.solritra.broker.ViewIds
import kotlinx.android.extensions.LayoutContainer

class SoftUpdateHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer {

    init {
        itemView.setOnClickListener {
            onUpdate?.invoke(adapterPosition)
        }
    }

    /**
     * Stays null until a popup binds it, and taps before that do nothing.
     */
    var onUpdate: ((Int) -> Unit)? = null

    fun setLogo(logo: Drawable) =
            containerView.findViewById<ImageView>(ViewIds.updatePopupIcon).setImageDrawable(logo)

}
