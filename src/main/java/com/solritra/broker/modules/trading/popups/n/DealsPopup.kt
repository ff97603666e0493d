package com.solritra.broker.modules.trading.popups.n

import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder
import com.solritra.broker.modules.trading.popups.holders.PopupHolderDeals

class DealsPopup(type: PopupType, private val assetName: String) : PopupModel(type) {
    private val isSingleDeal: Boolean
        get() {
            // One deal shows the asset name as title. Other counts go to setTradesCount.
            return dealCount == 1
        }
    var totalAmount: Long = 0
    var totalIncome: Long = 0
    var dealCount: Int = 0
    var message: String = ""

    override fun bindHolder(holder: BaseViewHolder) {
        (holder as PopupHolderDeals).apply {
            setIncome(message)
            if (isSingleDeal)
                setTitle(assetName)
            else setTradesCount(dealCount)
            // True only if total income is strictly above the total stake.
            setResult(totalIncome > totalAmount)
        }
    }
}
