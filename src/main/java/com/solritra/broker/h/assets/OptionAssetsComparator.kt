/*
 * Orders assets by the parent comparator first and breaks ties by maximum payment rate, highest
 * first.
 */
package com.solritra.broker.h.assets

import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetTournament
import kotlin.math.max

class OptionAssetsComparator(isAssetEnabled: (Asset) -> Boolean) :
    EnabledAssetComparator(isAssetEnabled) {

    override fun compare(first: Asset, second: Asset): Int {
        val result = super.compare(first, second)
        if (result != 0) return result
        val maxLeftRate = maxPaymentRate(first)
        val maxRightRate = maxPaymentRate(second)
        // Comparing right to left gives descending order: left 85 and right 90 returns a positive
        // value, so the asset paying 90 sorts first.
        return maxRightRate.compareTo(maxLeftRate)
    }

    /**
     * Each asset's rate is the larger of its turbo and binary rates; any type other than AssetBin
     * or AssetTournament throws.
     */
    private fun maxPaymentRate(asset: Asset): Int {
        return when (asset) {
            is AssetBin -> max(asset.paymentRateTurbo, asset.paymentRateBinary)
            is AssetTournament -> max(asset.paymentRateTurbo, asset.paymentRateBinary)
            else -> throw IllegalArgumentException("Unsupported asset type $asset for OptionAssetsComparator.")
        }
    }
}
