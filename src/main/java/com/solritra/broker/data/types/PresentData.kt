/*
 * String constant keys for amount, limit and leverage, available as compile-time constants.
 */
package com.solritra.broker.data.types

class PresentData {
    companion object {
        const val AMOUNT = "amount"
        const val LIMIT = "limit"
        const val LEVERAGE = "leverage"
    }
}
