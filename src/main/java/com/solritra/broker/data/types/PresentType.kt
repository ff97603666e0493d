/*
 * Compile-time string identifiers for the two present kinds: real money and free deals.
 */
package com.solritra.broker.data.types

class PresentType {
    companion object {
        const val REAL_MONEY = "real_money"
        const val FREE_DEALS = "free_deals"
    }
}
