/*
 * Builds the VIP payout hint for an asset. It subtracts the regular payment rate from the VIP rate
 * for the active option type, puts that number into the get_on_vip string, and marks the hint
 * visible only for a gain.
 */
package com.solritra.broker.modules.trading.binary.expiration

import android.content.Context
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.trading.TimeSlotManager
import com.solritra.tournaments.R

class VipIncomeMapper(private val context: Context,
                      private val expirationManager: TimeSlotManager)  {
    /**
     * Returns the VIP rate minus the regular rate for turbo or binary options, and 0 for any other
     * type. For example, VIP 85 and regular 80 give 5.
     */
    private fun comparePaymentRates(asset: AssetBin, vipAsset: AssetBin): Int {
        val currentPaymentRate: Int
        val savedPaymentRate: Int
        when(expirationManager.getActiveConfig().type) {
            DealBin.OptionType.turbo -> {
                currentPaymentRate = vipAsset.paymentRateTurbo
                savedPaymentRate = asset.paymentRateTurbo
            }

            DealBin.OptionType.binary -> {
                currentPaymentRate = vipAsset.paymentRateBinary
                savedPaymentRate = asset.paymentRateBinary
            }
            else -> return 0
        }
        return currentPaymentRate - savedPaymentRate
    }

    fun mapVipIncome(asset: AssetBin, vipAsset: AssetBin): VipIncomeDiffVo {
        val incomeDiff = comparePaymentRates(asset, vipAsset)
        val incomeDiffText = context.getString(R.string.get_on_vip, incomeDiff.toString())

        // A zero or negative difference still produces text, but the result is marked hidden.
        return VipIncomeDiffVo(incomeDiff > 0, incomeDiffText)
    }
}
