/*
 * Asset with base and current payment rates for binary and turbo trades, usable on demo, real and
 * tournament balances.
 */
package com.solritra.broker.data.types

class AssetBin(asset: Asset,
               val status: Status,
               private var basePaymentRateTurbo: Int,
               private var basePaymentRateBinary: Int,
               var paymentRateTurbo: Int,
               var paymentRateBinary: Int
) : Asset(asset) {

    override fun isSupported(balanceType: String): Boolean {
        return when (balanceType) {
            Balance.BalanceType.DEMO,
            Balance.BalanceType.REAL,
            Balance.BalanceType.TOURNAMENT -> true
            else -> false
        }
    }

    /**
     * The base fields are always copied. The four rates change only when the source is also an
     * AssetBin. Status is read-only and is never updated.
     */
    override fun update(asset: Asset) {
        super.update(asset)
        (asset as? AssetBin)?.run {
            this@AssetBin.paymentRateBinary = this.paymentRateBinary
            this@AssetBin.paymentRateTurbo = this.paymentRateTurbo
            this@AssetBin.basePaymentRateBinary = this.basePaymentRateBinary
            this@AssetBin.basePaymentRateTurbo = this.basePaymentRateTurbo
        }
    }
}
