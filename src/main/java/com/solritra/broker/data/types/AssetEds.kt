/*
 * Asset with no extra fields that only limits balances to demo and real.
 */
package com.solritra.broker.data.types

class AssetEds(asset: Asset) : Asset(asset) {

    override fun isSupported(balanceType: String): Boolean {
        return when (balanceType) {
            Balance.BalanceType.DEMO,
            Balance.BalanceType.REAL -> true
            else -> false
        }
    }
}
