/*
 * Asset for digital options, carrying riskless and riskful profit-rate ranges, a strike grid and
 * early-close settings. It supports demo and real balances.
 */
package com.solritra.broker.data.types

/**
 * The strike grid is described by minStrikeIncrement and strikesCount. The userClose fields
 * control closing before expiry.
 */
class AssetDigital(asset: Asset,
                   var minRisklessProfitRate: Int,
                   var maxRisklessProfitRate: Int,
                   var minRiskfulProfitRate: Int,
                   var maxRiskfulProfitRate: Int,
                   var minStrikeIncrement: Double,
                   var strikesCount: Int,
                   var userClose: Boolean,
                   var userCloseProfitRate: Int,
                   var userCloseMaxSafe: Int
) : Asset(asset) {

    override fun isSupported(balanceType: String): Boolean {
        return when (balanceType) {
            Balance.BalanceType.DEMO,
            Balance.BalanceType.REAL -> true
            else -> false
        }
    }

    /**
     * The base fields are copied first. All nine digital fields follow, but only when the source
     * is an AssetDigital; other kinds leave them unchanged.
     */
    override fun update(asset: Asset) {
        super.update(asset)
        (asset as? AssetDigital)?.run {
            this@AssetDigital.minRisklessProfitRate = this.minRisklessProfitRate
            this@AssetDigital.maxRisklessProfitRate = this.maxRisklessProfitRate
            this@AssetDigital.minRiskfulProfitRate = this.minRiskfulProfitRate
            this@AssetDigital.maxRiskfulProfitRate = this.maxRiskfulProfitRate
            this@AssetDigital.minStrikeIncrement = this.minStrikeIncrement
            this@AssetDigital.strikesCount = this.strikesCount
            this@AssetDigital.userClose = this.userClose
            this@AssetDigital.userCloseProfitRate = this.userCloseProfitRate
            this@AssetDigital.userCloseMaxSafe = this.userCloseMaxSafe
        }
    }
}
