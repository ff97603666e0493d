package com.solritra.broker.modules.trading.popups.n

import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder
import com.solritra.broker.modules.trading.popups.holders.PopupHolderDeals

class DealsPopup(type: PopupType, private val assetName: String) : PopupModel(type) {
    private val isDealsMode: Boolean
        get() {
            // Mode 1 shows the asset name as title. Other values go to setTradesCount.
            return mode == 1
        }
    var openPrice: Long = 0
    var closePrice: Long = 0
    var mode: Int = 0
    var message: String = ""

    override fun bindHolder(holder: BaseViewHolder) {
        (holder as PopupHolderDeals).apply {
            setIncome(message)
            if (isDealsMode)
                setTitle(assetName)
            else setTradesCount(mode)
            // True only if closeRate is strictly above openRate. Equal rates give false.
            setResult(closePrice > openPrice)
        }
    }
}
