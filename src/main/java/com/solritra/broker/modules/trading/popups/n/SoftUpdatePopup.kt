/*
 * On each bind, sets the logo and replaces the holder's callback. A recycled holder then sends
 * taps, with the position, to this popup's onUpdate.
 */
package com.solritra.broker.modules.trading.popups.n

import android.graphics.drawable.Drawable
import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder
import com.solritra.broker.modules.trading.popups.holders.SoftUpdateHolder

class SoftUpdatePopup(
        private val onUpdate: (Int) -> Unit,
        private val appLogo: Drawable) : PopupModel(PopupType.SOFT_UPDATE) {

    override fun bindHolder(holder: BaseViewHolder) {
        holder as SoftUpdateHolder
        holder.setLogo(appLogo)
        holder.onUpdate = { onUpdate(it) }
    }
}
