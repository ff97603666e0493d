/*
 * Holds a payment result whose status and amount are fixed at creation. Each bind pushes both
 * values to the payment holder.
 */
package com.solritra.broker.modules.trading.popups.n

import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData
import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder
import com.solritra.broker.modules.trading.popups.holders.PopupHolderPayment

class PaymentPopup(
    private val status: PaymentWebServiceData.Status,
    private val amount: String
) : PopupModel(PopupType.PAYMENT) {

    override fun bindHolder(holder: BaseViewHolder) {
        holder as PopupHolderPayment
        holder.setPaymentResult(status, amount)
    }
}
