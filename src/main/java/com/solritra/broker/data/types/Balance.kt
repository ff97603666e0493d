/*
 * Account balance whose type string should match one of the BalanceType constants.
 */
package com.solritra.broker.data.types

class Balance(
        var id: Long?,
        var type: String,
        var value: Long
) {
    /**
     * These are the strings that each Asset's isSupported matches against.
     */
    class BalanceType {
        companion object {
            const val DEMO: String = "demo"
            const val REAL: String = "real"
            const val TOURNAMENT: String = "tournament"
        }
    }
}
