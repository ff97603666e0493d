/*
 * Asset usable only on tournament balances, with payment rates, a status and early-close data.
 */
package com.solritra.broker.data.types

class AssetTournament(asset: Asset,
                      var paymentRateTurbo: Int,
                      var paymentRateBinary: Int,
                      val status: Status,
                      var userClose: Boolean = false,
                      val strikeCount: Int = 0
): Asset(asset) {

    override fun isSupported(balanceType: String): Boolean {
        return when (balanceType) {
            // Every other type returns false, including demo, real and unknown strings.
            Balance.BalanceType.TOURNAMENT -> true
            Balance.BalanceType.DEMO,
            Balance.BalanceType.REAL -> false
            else -> false
        }
    }

    /**
     * Only the two payment rates are refreshed from a matching source. userClose keeps its current
     * value, and status and strikeCount never change.
     */
    override fun update(asset: Asset) {
        super.update(asset)
        (asset as? AssetTournament)?.run {
            this@AssetTournament.paymentRateTurbo = this.paymentRateTurbo
            this@AssetTournament.paymentRateBinary = this.paymentRateBinary
        }
    }
}
