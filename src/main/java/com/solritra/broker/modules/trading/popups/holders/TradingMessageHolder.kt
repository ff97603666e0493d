/*
 * Puts a single message into the popup's text view. The holder keeps no state of its own.
 */
package com.solritra.broker.modules.trading.popups.holders

import android.view.View
import android.widget.TextView
import com.solritra.broker.ViewIds
import kotlinx.android.extensions.LayoutContainer

class TradingMessageHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer {

    fun setMessage(text: String) {
        containerView.findViewById<TextView>(ViewIds.popupTradingMessage)
                .setText(text)
    }

}
