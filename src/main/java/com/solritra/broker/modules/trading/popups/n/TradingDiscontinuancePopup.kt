/*
 * Shows a message popup. The text is lateinit and must be set before binding, and the holder must
 * be a TradingMessageHolder.
 */
package com.solritra.broker.modules.trading.popups.n

import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder
import com.solritra.broker.modules.trading.popups.holders.TradingMessageHolder
import com.solritra.broker.modules.trading.popups.n.PopupModel.PopupType.TRADING_DISCONTINUANCE

class TradingDiscontinuancePopup : PopupModel(TRADING_DISCONTINUANCE) {
    lateinit var text: String

    override fun bindHolder(holder: BaseViewHolder) {
        holder as TradingMessageHolder
        holder.setMessage(text)
    }
}
