package com.solritra.broker.modules.v2.trading.assets.filter

import com.solritra.broker.data.types.Asset

/**
 * FilteredAssetsCollector's filter: keeps an asset when it is active and offered for the account of
 * the collector's AssetNameFlow. Schedule and rates are not checked.
 */
internal class AssetEligibilityPredicate(private val collector: FilteredAssetsCollector) : (Asset) -> Boolean {
    override fun invoke(asset: Asset): Boolean =
        collector.mapping.checker.isActiveForAccount(asset, collector.mapping.account)
}
