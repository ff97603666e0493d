/*
 * Wraps a welcome coupon. Binding sets the coupon on its holder before refreshing the timer. The
 * coupon must be assigned before binding or before calling hasCouponCode.
 */
package com.solritra.broker.modules.trading.popups.n

import com.solritra.broker.data.types.WelcomeCoupon
import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder
import com.solritra.broker.modules.trading.popups.holders.PopupHolderWelcomeBonus
import com.solritra.broker.modules.trading.popups.n.PopupModel.PopupType.WELCOME_BONUS

class WelcomeBonusPopup : PopupModel(WELCOME_BONUS) {
    lateinit var coupon: WelcomeCoupon

    override fun bindHolder(holder: BaseViewHolder) {
        holder as PopupHolderWelcomeBonus
        holder.setCoupon(coupon)
        holder.updateTimer()
    }

    /**
     * Uses an exact string match against the coupon's code.
     */
    fun hasCouponCode(code: String): Boolean = coupon.code == code
}
