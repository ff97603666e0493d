/*
 * String constants for payment kinds; because they are const, they can serve in comparisons and
 * when branches.
 */
package com.solritra.broker.data.types

class PaymentType {
    companion object {
        const val DEPOSIT = "deposit"
        const val WITHDRAW = "withdraw"
        const val BONUS_CANCEL = "cancel_bonus"
        const val BONUS = "bonus_auto"
        const val REAL = "real"
    }
}
